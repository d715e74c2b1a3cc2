package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * Orders (hire and freight), skills, the deals made over them, collections, evaluations, reports
 * and feedback, search history.
 * <p>
 * A boss publishes an order; workers take it (a deal in status 0) and the boss chooses one
 * (chooseHire: 1, the others 4, the order leaves the lists). A boss hires a skill (a deal in
 * status 0) and its worker agrees or refuses (chooseBoss: 1 or 4). In progress the worker asks to
 * finish (complete/confirm: 5, finished by itself after a day) and the boss agrees (operate: 3) or
 * refuses (back to 1), or finishes it himself (operate on 1: 3). Finished deals are evaluated once
 * by each side.
 */
class MarketEndpoints {
    static final int ORDER_LIMIT = 30007;
    // 等待对方确认
    static final int WAIT_CHECK = 20009;
    // 非VIP每天可接单数
    static final int DAILY_TAKES = 3;
    private static final long FINISH_WAIT = 24 * 3600 * 1000L;

    private final HireServer server;
    private final Store store;
    private int nextId = 1;
    private final Map<String, MarketOrder> orders = new LinkedHashMap<>();
    private final Map<String, MarketSkill> skills = new LinkedHashMap<>();
    private final Map<String, MarketDeal> deals = new LinkedHashMap<>();
    // 用户id -> 收藏的订单和技能id，按收藏先后
    private final Map<String, Set<String>> collections = new HashMap<>();
    // 用户id:搜索类型 -> 搜索词，新的在后
    private final Map<String, LinkedList<String>> history = new HashMap<>();
    // 用户最近发布的位置 {纬度, 经度}
    private final Map<String, double[]> points = new HashMap<>();
    // 反馈与举报
    private final List<Map<String, String>> reports = new ArrayList<>();

    MarketEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("order/list", this::list);
        server.route("order/detail", this::detail);
        server.route("order/listen", this::detail);
        server.route("order/hireDetail", this::detail);
        server.route("order/userList", this::userList);
        server.route("order/publishHire", this::publishHire);
        server.route("order/publishFreight", this::publishFreight);
        server.route("order/carTypes", req -> listOf(MarketCatalog.cars()));
        server.route("order/freightPrice", this::freightPrice);
        server.route("order/take", this::take);
        server.route("order/contact", this::contact);
        server.route("order/feedback", req -> report(req, "order", "content"));
        server.route("order/hireWorker", this::applicants);
        server.route("order/chooseHire", this::chooseHire);
        server.route("order/bossList", this::bossList);
        server.route("order/chooseBoss", this::chooseBoss);
        server.route("order/hireOrders", req -> myDeals(req, true, req.integer("type", 0)));
        server.route("order/skillOrders", req -> myDeals(req, false, req.integer("status", 0)));
        server.route("order/operate", req -> operate(req, false));
        server.route("order/operateSkill", req -> operate(req, true));
        server.route("order/close", this::close);
        server.route("order/closeSkill", this::close);
        server.route("order/closeRemove", this::closeRemove);
        server.route("order/complete", this::complete);
        server.route("order/confirm", this::complete);
        server.route("order/evaluationInfo", this::evaluationInfo);
        server.route("order/evaluate", req -> evaluate(req, false));
        server.route("order/evaluateSkill", req -> evaluate(req, true));
        server.route("skill/types", req -> listOf(MarketCatalog.workTypes()));
        server.route("skill/list", this::skillList);
        server.route("skill/detail", this::skillDetail);
        server.route("skill/publish", this::publishSkill);
        server.route("skill/phone", this::contact);
        server.route("skill/hire", this::hireSkill);
        server.route("collect/add", this::collect);
        server.route("collect/remove", this::uncollect);
        server.route("collect/list", this::collectList);
        server.route("comment/skill", this::skillComments);
        server.route("comment/workerList", req -> evaluations(req, false));
        server.route("comment/bossList", req -> evaluations(req, true));
        server.route("app/feedback", req -> report(req, "feedback", "content"));
        server.route("app/report", req -> report(req, "report", "target_id"));
        server.route("user/searchHistory", this::searchHistory);
    }

    // ---------------- 订单 ----------------

    /**
     * Open orders of list_type (1 hire, 2 freight): sort_type 1 those of followed users, 2 nearest
     * first, 3 newest first; keyword matches work type, text, addresses and the publisher's name.
     */
    private Object list(Req req) {
        int type = req.integer("list_type", 1);
        int sort = req.integer("sort_type", 3);
        String keyword = req.str("keyword");
        remember(req, String.valueOf(type), keyword);
        Set<String> followed = sort == 1 ? followed(req) : null;
        double[] at = point(req);
        List<MarketOrder> found = new ArrayList<>();
        for (MarketOrder o : orders.values()) {
            if (o.type == type && o.status == 0 && (followed == null || followed.contains(o.userId))
                    && matches(keyword, o.skillName, o.content, o.address, o.addressEnd, user(o.userId).name)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparingLong((MarketOrder o) -> o.addtime).reversed());
        if (sort == 2 && at != null) {
            found.sort(Comparator.comparingDouble(o -> km(at[0], at[1], o.latitude, o.longitude)));
        }
        return req.page(rows(found, o -> orderRow(o, req)));
    }

    /**
     * One order; for a worker who took it, with the deal's number and time.
     */
    private Object detail(Req req) throws ApiException {
        MarketOrder o = order(req.required("id"));
        Map<String, Object> row = orderRow(o, req);
        for (MarketDeal d : deals.values()) {
            if (d.kind == o.type && d.targetId.equals(o.id) && req.user != null && d.workerId.equals(req.user.id)) {
                dealInfo(row, d);
            }
        }
        return row;
    }

    private Object userList(Req req) {
        List<MarketOrder> found = new ArrayList<>();
        for (MarketOrder o : orders.values()) {
            if (o.userId.equals(req.str("user_id")) && o.status == 0) {
                found.add(0, o);
            }
        }
        return req.page(rows(found, o -> orderRow(o, req)));
    }

    private Object publishHire(Req req) throws ApiException {
        MarketOrder o = newOrder(req, 1);
        o.workType = req.required("work_type");
        o.skillName = MarketCatalog.workTypeName(o.workType);
        if (o.skillName == null) {
            throw new ApiException(Codes.BAD_PARAM, "请选择工种");
        }
        o.mode = req.integer("money_type", 0);
        if (o.mode < 1 || o.mode > 3) {
            throw new ApiException(Codes.BAD_PARAM, "请选择计价方式");
        }
        if (o.mode == 1) {
            o.price = money(req.str("money"), "请输入金额");
        }
        o.num = req.str("a");
        o.year = req.str("b");
        o.length = req.str("c");
        return saved(o);
    }

    /**
     * Receive points come as JSON [{"address_end", "longitude_end", "latitude_end", "rank"}]; the
     * first one with coordinates is the order's.
     */
    private Object publishFreight(Req req) throws ApiException {
        String[] car = MarketCatalog.car(req.str("car_id"));
        if (car == null) {
            throw new ApiException(Codes.BAD_PARAM, "请选择车型");
        }
        MarketOrder o = newOrder(req, 2);
        o.workType = car[0];
        o.skillName = car[1];
        try {
            for (JsonElement e : JsonParser.parseString(req.str("receive")).getAsJsonArray()) {
                JsonObject point = e.getAsJsonObject();
                if (point.has("longitude_end") && point.has("latitude_end") && o.addressEnd.isEmpty()) {
                    o.longitudeEnd = String.valueOf(point.get("longitude_end").getAsDouble());
                    o.latitudeEnd = String.valueOf(point.get("latitude_end").getAsDouble());
                    o.addressEnd = point.has("address_end") ? point.get("address_end").getAsString() : "";
                }
            }
        } catch (RuntimeException e) {
            // 不是收货地列表
        }
        if (o.longitudeEnd.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "请选择收货地点");
        }
        o.price = money(req.str("price"), "未计算出价格");
        return saved(o);
    }

    private Object freightPrice(Req req) throws ApiException {
        String[] car = MarketCatalog.car(req.str("car_id"));
        if (car == null) {
            throw new ApiException(Codes.BAD_PARAM, "请选择车型");
        }
        double km = km(number(req, "latitude"), number(req, "longitude"), number(req, "latitude_end"), number(req, "longitude_end"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("price", String.format(Locale.US, "%.2f", MarketCatalog.price(car, km)));
        return answer;
    }

    /**
     * A worker takes an open order: a deal waiting for the boss's choice. A user without VIP takes
     * DAILY_TAKES a day (error ORDER_LIMIT after).
     */
    private Object take(Req req) throws ApiException {
        User me = req.user();
        MarketOrder o = order(req.required("id"));
        if (o.status != 0) {
            throw new ApiException(Codes.BAD_PARAM, "订单已被接走或已关闭");
        }
        if (o.userId.equals(me.id)) {
            throw new ApiException(Codes.BAD_PARAM, "不能接自己发布的订单");
        }
        long dayStart = System.currentTimeMillis() - System.currentTimeMillis() % (24 * 3600 * 1000L);
        int today = 0;
        for (MarketDeal d : deals.values()) {
            if (d.kind != 0 && d.workerId.equals(me.id)) {
                if (d.targetId.equals(o.id) && d.status != 4) {
                    throw new ApiException(Codes.BAD_PARAM, "您已接过此单");
                }
                today += d.addtime >= dayStart ? 1 : 0;
            }
        }
        if (me.vip != 1 && today >= DAILY_TAKES) {
            throw new ApiException(ORDER_LIMIT, "今日接单数已达上限");
        }
        return newDeal(o.type, o.id, o.userId, me.id);
    }

    /**
     * May the caller see this user's phone: yes when logged in and the user exists.
     */
    private Object contact(Req req) throws ApiException {
        req.user();
        if (!store.users.containsKey(req.str("user_id"))) {
            throw new ApiException(Codes.BAD_PARAM, "用户不存在");
        }
        return null;
    }

    /**
     * The workers who took the caller's order and wait for a choice: rows with id the deal,
     * orderId the order.
     */
    private Object applicants(Req req) throws ApiException {
        MarketOrder o = order(req.required("id"));
        User me = req.user();
        List<MarketDeal> found = waiting(o.type, o.id);
        found.removeIf(d -> !d.bossId.equals(me.id));
        return req.page(rows(found, d -> {
            Map<String, Object> row = person(d.workerId, req);
            row.put("id", d.id);
            row.put("orderId", o.id);
            row.put("type", o.type);
            // 技工自己的：工种、人数(不记队伍，一人)、离订单的距离(按他最后所在的位置)
            row.put("skillName", ProfileEndpoints.skillNames(user(d.workerId).skills));
            row.put("num", "1");
            row.put("distance", distance(points.get(d.workerId), o.latitude, o.longitude));
            return row;
        }));
    }

    /**
     * The boss chooses (the others are refused, the order leaves the lists) or refuses a worker.
     */
    private Object chooseHire(Req req) throws ApiException {
        MarketDeal d = deal(req, req.required("hire_id"), false, 0);
        if (!d.bossId.equals(req.user().id) || (!req.str("order_id").isEmpty() && !req.str("order_id").equals(d.targetId))) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        if (!"true".equals(req.str("choose"))) {
            d.status = 4;
            return null;
        }
        start(d);
        orders.get(d.targetId).status = 1;
        refuseWaiting(d.kind, d.targetId);
        return null;
    }

    /**
     * The bosses who want to hire the caller's skill: rows with id the deal.
     */
    private Object bossList(Req req) throws ApiException {
        MarketSkill s = skill(req.required("id"));
        User me = req.user();
        List<MarketDeal> found = waiting(0, s.id);
        found.removeIf(d -> !d.workerId.equals(me.id));
        return req.page(rows(found, d -> {
            Map<String, Object> row = person(d.bossId, req);
            row.put("id", d.id);
            row.put("orderId", d.id);
            row.put("type", 0);
            return row;
        }));
    }

    private Object chooseBoss(Req req) throws ApiException {
        MarketDeal d = deal(req, req.required("id"), true, 0);
        if (!d.workerId.equals(req.user().id)) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        if ("true".equals(req.str("agree"))) {
            start(d);
        } else {
            d.status = 4;
        }
        return null;
    }

    /**
     * The caller's deals as boss (hireOrders) or as worker (skillOrders), by tab: 0 waiting (with
     * the boss's open orders, or the worker's skills that bosses asked for, as rows with orderId
     * "0"), 1 in progress, 2 finished or refused.
     */
    private Object myDeals(Req req, boolean asBoss, int tab) throws ApiException {
        User me = req.user();
        settle();
        List<Map<String, Object>> found = new ArrayList<>();
        if (tab == 0) {
            if (asBoss) {
                for (MarketOrder o : orders.values()) {
                    if (o.userId.equals(me.id) && o.status == 0) {
                        found.add(orderRow(o, req));
                    }
                }
            } else {
                Set<String> asked = new LinkedHashSet<>();
                for (MarketDeal d : deals.values()) {
                    if (d.kind == 0 && d.workerId.equals(me.id) && d.status == 0) {
                        asked.add(d.targetId);
                    }
                }
                for (String id : asked) {
                    Map<String, Object> row = skillRow(skills.get(id), req);
                    row.put("type", 0);
                    row.put("user_id", me.id);
                    found.add(row);
                }
            }
        }
        for (MarketDeal d : deals.values()) {
            boolean mine = (asBoss ? d.bossId : d.workerId).equals(me.id);
            boolean inTab = tab == 0 ? d.status == 0 && (d.kind == 0) == asBoss
                    : tab == 1 ? d.status == 1 || d.status == 5 : d.status == 3 || d.status == 4;
            if (mine && inTab) {
                found.add(dealRow(d, req, asBoss));
            }
        }
        found.sort(Comparator.comparing((Map<String, Object> row) -> Long.parseLong((String) row.get("addtime"))).reversed());
        return req.page(found);
    }

    /**
     * The boss answers the worker's request to finish (true: finished, false: back in progress),
     * or finishes a deal in progress himself.
     */
    private Object operate(Req req, boolean skill) throws ApiException {
        settle();
        MarketDeal d = deal(req, req.required("order_id"), skill, -1);
        boolean accept = "true".equals(req.str("accept"));
        if (!d.bossId.equals(req.user().id) || (d.status == 1 && !accept)) {
            throw new ApiException(Codes.BAD_PARAM, "订单状态已变化");
        }
        if (d.status != 1 && d.status != 5) {
            throw new ApiException(Codes.BAD_PARAM, "订单状态已变化");
        }
        d.status = accept ? 3 : 1;
        d.endTime = 0;
        return null;
    }

    /**
     * The worker asks to finish a deal in progress; the boss has a day to answer.
     */
    private Object complete(Req req) throws ApiException {
        MarketDeal d = deal(req, req.required("order_id"), null, 1);
        if (!d.workerId.equals(req.user().id)) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        d.status = 5;
        d.endTime = System.currentTimeMillis() + FINISH_WAIT;
        return null;
    }

    /**
     * Withdraws a waiting deal (order_id, by either side), or closes the caller's open order (id)
     * and refuses the workers who took it.
     */
    private Object close(Req req) throws ApiException {
        User me = req.user();
        MarketDeal d = deals.get(req.str("order_id"));
        if (d != null) {
            if (d.status != 0 || (!d.bossId.equals(me.id) && !d.workerId.equals(me.id))) {
                throw new ApiException(Codes.BAD_PARAM, "订单进行中，不能关闭");
            }
            deals.remove(d.id);
            return null;
        }
        MarketOrder o = order(req.required("id"));
        if (!o.userId.equals(me.id) || o.status != 0) {
            throw new ApiException(Codes.BAD_PARAM, "订单进行中，不能关闭");
        }
        o.status = 2;
        refuseWaiting(o.type, o.id);
        return null;
    }

    /**
     * The worker refuses every boss waiting on his skill (id).
     */
    private Object closeRemove(Req req) throws ApiException {
        MarketSkill s = skill(req.required("id"));
        if (!s.userId.equals(req.user().id)) {
            throw new ApiException(Codes.BAD_PARAM, "技能不存在");
        }
        refuseWaiting(0, s.id);
        return null;
    }

    private Object evaluationInfo(Req req) throws ApiException {
        User me = req.user();
        MarketDeal d = deal(req, req.required("order_id"), null, -1);
        if (!d.bossId.equals(me.id) && !d.workerId.equals(me.id)) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        return MarketCatalog.labels();
    }

    /**
     * Each side evaluates the other once, after the deal is finished: star 1-5 and a text.
     */
    private Object evaluate(Req req, boolean skill) throws ApiException {
        User me = req.user();
        settle();
        MarketDeal d = deal(req, req.required("order_id"), skill, 3);
        int star = req.integer("star", 0);
        String content = req.required("content");
        if (star < 1 || star > 5) {
            throw new ApiException(Codes.BAD_PARAM, "请选择星级");
        }
        if (d.bossId.equals(me.id) && d.bossStar == 0) {
            d.bossStar = star;
            d.bossContent = content;
            d.bossEvalTime = System.currentTimeMillis();
        } else if (d.workerId.equals(me.id) && d.workerStar == 0) {
            d.workerStar = star;
            d.workerContent = content;
            d.workerEvalTime = System.currentTimeMillis();
        } else {
            throw new ApiException(Codes.BAD_PARAM, "您已评价过该订单");
        }
        return null;
    }

    // ---------------- 技能 ----------------

    /**
     * type 1 skills of followed users, 2 nearest first, 3 newest first, 0 all (search).
     */
    private Object skillList(Req req) {
        int type = req.integer("type", 3);
        String keyword = req.str("keyword");
        remember(req, "3", keyword);
        Set<String> followed = type == 1 ? followed(req) : null;
        double[] at = point(req);
        List<MarketSkill> found = new ArrayList<>();
        for (MarketSkill s : skills.values()) {
            if ((followed == null || followed.contains(s.userId))
                    && matches(keyword, s.skillName, s.content, s.address, user(s.userId).name)) {
                found.add(0, s);
            }
        }
        if (type == 2 && at != null) {
            found.sort(Comparator.comparingDouble(s -> km(at[0], at[1], s.latitude, s.longitude)));
        }
        return req.page(rows(found, s -> skillRow(s, req)));
    }

    private Object skillDetail(Req req) throws ApiException {
        MarketSkill s = skill(req.required("id"));
        s.viewNum++;
        return skillRow(s, req);
    }

    private Object publishSkill(Req req) throws ApiException {
        User me = req.user();
        MarketSkill s = new MarketSkill();
        s.workType = req.required("work_type");
        s.skillName = MarketCatalog.workTypeName(s.workType);
        if (s.skillName == null) {
            throw new ApiException(Codes.BAD_PARAM, "请选择工种");
        }
        s.address = req.required("address");
        s.latitude = number(req, "latitude");
        s.longitude = number(req, "longitude");
        s.phone = phone(req);
        s.content = req.required("content");
        s.images = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(req.str("images")).getAsJsonArray()) {
                s.images.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            // 没有图片
        }
        s.id = String.valueOf(nextId++);
        s.userId = me.id;
        s.addtime = System.currentTimeMillis();
        skills.put(s.id, s);
        points.put(me.id, new double[]{s.latitude, s.longitude});
        return idOf(s.id);
    }

    /**
     * A boss asks to hire the worker of a skill: a deal waiting for the worker's answer.
     */
    private Object hireSkill(Req req) throws ApiException {
        User me = req.user();
        MarketSkill s = skill(req.required("id"));
        if (s.userId.equals(me.id)) {
            throw new ApiException(Codes.BAD_PARAM, "不能雇佣自己");
        }
        for (MarketDeal d : deals.values()) {
            if (d.kind == 0 && d.targetId.equals(s.id) && d.bossId.equals(me.id) && d.status == 0) {
                throw new ApiException(WAIT_CHECK, "已提交雇佣，请等待技工确认");
            }
            if (d.kind == 0 && d.targetId.equals(s.id) && d.bossId.equals(me.id) && (d.status == 1 || d.status == 5)) {
                throw new ApiException(Codes.BAD_PARAM, "您已雇佣过该技工");
            }
        }
        return newDeal(0, s.id, me.id, s.userId);
    }

    // ---------------- 收藏、评论、评价 ----------------

    private Object collect(Req req) throws ApiException {
        User me = req.user();
        String id = req.required("id");
        if (!orders.containsKey(id) && !skills.containsKey(id)) {
            throw new ApiException(Codes.BAD_PARAM, "内容不存在");
        }
        collections.computeIfAbsent(me.id, k -> new LinkedHashSet<>()).add(id);
        return null;
    }

    // 订单与技能的id不重复，按id取消
    private Object uncollect(Req req) throws ApiException {
        Set<String> mine = collections.get(req.user().id);
        if (mine != null) {
            mine.remove(req.required("id"));
        }
        return null;
    }

    /**
     * type "3" collected skills, otherwise collected orders (hire and freight), newest first.
     */
    private Object collectList(Req req) throws ApiException {
        boolean skill = "3".equals(req.str("type"));
        List<Map<String, Object>> found = new ArrayList<>();
        for (String id : collections.getOrDefault(req.user().id, new LinkedHashSet<>())) {
            if (skill && skills.containsKey(id)) {
                found.add(0, skillRow(skills.get(id), req));
            } else if (!skill && orders.containsKey(id)) {
                found.add(0, orderRow(orders.get(id), req));
            }
        }
        return req.page(found);
    }

    /**
     * A skill's comments are kept with the other comments (comment/add type "3"): the page that
     * comment/circle answers for it.
     */
    private Object skillComments(Req req) {
        Map<String, String> params = new HashMap<>();
        params.put("id", req.str("id"));
        params.put("type", "3");
        params.put("page", req.str("page"));
        Object page = server.call("comment/circle", params, req.user);
        return page != null ? page : req.page(new ArrayList<>());
    }

    /**
     * The evaluations a user got as worker (from bosses) or as boss (from workers), newest first.
     */
    private Object evaluations(Req req, boolean ofBoss) {
        String userId = req.str("user_id");
        List<MarketDeal> found = new ArrayList<>();
        for (MarketDeal d : deals.values()) {
            if (ofBoss ? d.bossId.equals(userId) && d.workerStar > 0 : d.workerId.equals(userId) && d.bossStar > 0) {
                found.add(d);
            }
        }
        found.sort(Comparator.comparingLong((MarketDeal d) -> ofBoss ? d.workerEvalTime : d.bossEvalTime).reversed());
        return req.page(rows(found, d -> {
            User from = user(ofBoss ? d.workerId : d.bossId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", d.id);
            row.put("user_id", from.id);
            row.put("head_url", from.avatar);
            row.put("name", from.name);
            row.put("company", from.company);
            row.put("is_vip", from.vip);
            row.put("content", ofBoss ? d.workerContent : d.bossContent);
            row.put("addtime", String.valueOf(ofBoss ? d.workerEvalTime : d.bossEvalTime));
            row.put("score", ofBoss ? d.workerStar : d.bossStar);
            row.put("type", d.kind);
            return row;
        }));
    }

    // ---------------- 其它 ----------------

    /**
     * Keeps a feedback or report with its sender; required is the parameter it must not lack.
     */
    private Object report(Req req, String kind, String required) throws ApiException {
        req.required(required);
        Map<String, String> report = new LinkedHashMap<>(req.params);
        report.put("kind", kind);
        report.put("from", req.user().id);
        reports.add(report);
        return null;
    }

    private Object searchHistory(Req req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", req.user == null ? new ArrayList<>()
                : history.getOrDefault(req.user.id + ":" + req.str("type"), new LinkedList<>()));
        return answer;
    }

    // ---------------- 辅助 ----------------

    private MarketOrder order(String id) throws ApiException {
        MarketOrder o = orders.get(id);
        if (o == null) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        return o;
    }

    private MarketSkill skill(String id) throws ApiException {
        MarketSkill s = skills.get(id);
        if (s == null) {
            throw new ApiException(Codes.BAD_PARAM, "技能不存在");
        }
        return s;
    }

    /**
     * The deal with this id; skill true for a skill deal, false for an order's, null for either;
     * status -1 for any.
     */
    private MarketDeal deal(Req req, String id, Boolean skill, int status) throws ApiException {
        req.user();
        MarketDeal d = deals.get(id);
        if (d == null || (skill != null && skill != (d.kind == 0))) {
            throw new ApiException(Codes.BAD_PARAM, "订单不存在");
        }
        if (status >= 0 && d.status != status) {
            throw new ApiException(Codes.BAD_PARAM, "订单状态已变化");
        }
        return d;
    }

    private MarketOrder newOrder(Req req, int type) throws ApiException {
        User me = req.user();
        MarketOrder o = new MarketOrder();
        o.type = type;
        o.userId = me.id;
        o.time = req.required("time");
        o.address = req.required("address");
        o.latitude = number(req, "latitude");
        o.longitude = number(req, "longitude");
        o.phone = phone(req);
        o.content = req.required("content");
        return o;
    }

    private Object saved(MarketOrder o) {
        o.id = String.valueOf(nextId++);
        o.addtime = System.currentTimeMillis();
        orders.put(o.id, o);
        points.put(o.userId, new double[]{o.latitude, o.longitude});
        return idOf(o.id);
    }

    private Object newDeal(int kind, String targetId, String bossId, String workerId) {
        MarketDeal d = new MarketDeal();
        d.id = String.valueOf(nextId++);
        d.kind = kind;
        d.targetId = targetId;
        d.bossId = bossId;
        d.workerId = workerId;
        d.addtime = System.currentTimeMillis();
        deals.put(d.id, d);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("orderId", d.id);
        return answer;
    }

    private static void start(MarketDeal d) {
        d.status = 1;
        d.startTime = System.currentTimeMillis();
    }

    /**
     * The deals on this order (kind 1, 2) or skill (kind 0) that wait for an answer.
     */
    private List<MarketDeal> waiting(int kind, String targetId) {
        List<MarketDeal> found = new ArrayList<>();
        for (MarketDeal d : deals.values()) {
            if (d.kind == kind && d.targetId.equals(targetId) && d.status == 0) {
                found.add(d);
            }
        }
        return found;
    }

    private void refuseWaiting(int kind, String targetId) {
        for (MarketDeal d : waiting(kind, targetId)) {
            d.status = 4;
        }
    }

    // 申请完工一天未答复的自动完工
    private void settle() {
        for (MarketDeal d : deals.values()) {
            if (d.status == 5 && d.endTime <= System.currentTimeMillis()) {
                d.status = 3;
            }
        }
    }

    /**
     * An order as model.HireWorker reads it, seen by the caller.
     */
    private Map<String, Object> orderRow(MarketOrder o, Req req) {
        Map<String, Object> row = person(o.userId, req);
        row.put("id", o.id);
        row.put("type", o.type);
        row.put("mode", o.mode);
        row.put("status", o.status);
        row.put("phone", o.phone);
        row.put("skillName", o.skillName);
        row.put("text", o.content);
        row.put("content", o.content);
        row.put("price", o.price);
        row.put("length", o.length);
        row.put("num", o.num);
        row.put("year", o.year);
        row.put("distance", distance(req, o.latitude, o.longitude));
        row.put("address", o.address);
        row.put("latitude", String.valueOf(o.latitude));
        row.put("longitude", String.valueOf(o.longitude));
        row.put("address_end", o.addressEnd);
        row.put("latitude_end", o.latitudeEnd);
        row.put("longitude_end", o.longitudeEnd);
        row.put("time", o.time);
        row.put("addtime", String.valueOf(o.addtime));
        row.put("startTime", o.time);
        row.put("endTime", "");
        row.put("collect_flag", collected(req, o.id));
        row.put("score_flag", false);
        row.put("orderId", "0");
        row.put("orderNum", "");
        row.put("orderTime", "");
        return row;
    }

    /**
     * A skill as model.SkillBean reads it; its likes are the ones SocialEndpoints holds.
     */
    private Map<String, Object> skillRow(MarketSkill s, Req req) {
        Map<String, Object> row = person(s.userId, req);
        Object comments = skillComments(new Req(Map.of("id", s.id), req.user));
        JsonObject page = HireServer.gson.toJsonTree(comments).getAsJsonObject();
        JsonArray list = page.has("dataList") ? page.getAsJsonArray("dataList") : new JsonArray();
        row.put("id", s.id);
        row.put("phone", s.phone);
        row.put("skillName", s.skillName);
        row.put("content", s.content);
        row.put("images", s.images);
        row.put("distance", distance(req, s.latitude, s.longitude));
        row.put("address", s.address);
        row.put("latitude", String.valueOf(s.latitude));
        row.put("longitude", String.valueOf(s.longitude));
        row.put("publishTime", String.valueOf(s.addtime));
        row.put("lastLogin", String.valueOf(s.addtime));
        row.put("addtime", String.valueOf(s.addtime));
        row.put("view_num", s.viewNum);
        row.put("like_num", server.social.likeCount("3", s.id));
        row.put("reply_num", page.has("total") ? page.get("total").getAsInt() : list.size());
        row.put("like_flag", server.social.liked(req.user, "3", s.id));
        row.put("collection_flag", collected(req, s.id));
        row.put("commentList", list);
        row.put("orderId", "0");
        return row;
    }

    /**
     * A deal as a row of the order lists: its order or skill, the other side's person, the deal's
     * id in orderId and its own status.
     */
    private Map<String, Object> dealRow(MarketDeal d, Req req, boolean asBoss) {
        Map<String, Object> row = d.kind == 0 ? skillRow(skills.get(d.targetId), req) : orderRow(orders.get(d.targetId), req);
        if (d.kind == 0) {
            row.put("startTime", String.valueOf(d.startTime));
            row.put("time", String.valueOf(d.startTime));
        }
        Map<String, Object> other = person(asBoss ? d.workerId : d.bossId, req);
        other.remove("phone");
        row.putAll(other);
        row.put("type", d.kind);
        row.put("status", d.status);
        row.put("endTime", d.status == 5 ? String.valueOf(d.endTime) : "");
        row.put("score_flag", (asBoss ? d.bossStar : d.workerStar) > 0);
        row.put("addtime", String.valueOf(d.addtime));
        dealInfo(row, d);
        return row;
    }

    private static void dealInfo(Map<String, Object> row, MarketDeal d) {
        row.put("orderId", d.id);
        row.put("orderNum", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(d.addtime)) + String.format("%06d", Integer.parseInt(d.id)));
        row.put("orderTime", String.valueOf(d.addtime));
    }

    /**
     * The user's part of a row: names, flags, scores as boss and as worker, finished deals.
     */
    private Map<String, Object> person(String userId, Req req) {
        User u = user(userId);
        double demand = 0;
        double skill = 0;
        int demandNum = 0;
        int skillNum = 0;
        int finished = 0;
        for (MarketDeal d : deals.values()) {
            if (d.bossId.equals(userId) && d.workerStar > 0) {
                demand += d.workerStar;
                demandNum++;
            }
            if (d.workerId.equals(userId)) {
                if (d.bossStar > 0) {
                    skill += d.bossStar;
                    skillNum++;
                }
                finished += d.status == 3 ? 1 : 0;
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("user_id", u.id);
        row.put("uid", u.id);
        row.put("head_url", u.avatar);
        row.put("name", u.name);
        row.put("phone", u.phone);
        row.put("is_real", u.is_real);
        row.put("is_vip", u.vip);
        row.put("demand_score", demandNum == 0 ? "" : String.format(Locale.US, "%.1f", demand / demandNum));
        row.put("skill_score", skillNum == 0 ? "" : String.format(Locale.US, "%.1f", skill / skillNum));
        row.put("orderSum", String.valueOf(finished));
        return row;
    }

    // 已注销的用户只剩id
    private User user(String id) {
        User u = store.users.get(id);
        if (u == null) {
            u = new User();
            u.id = id;
            u.name = "";
            u.phone = "";
        }
        return u;
    }

    private boolean collected(Req req, String id) {
        return req.user != null && collections.getOrDefault(req.user.id, new HashSet<>()).contains(id);
    }

    private static <T> List<Map<String, Object>> rows(List<T> items, Function<T, Map<String, Object>> row) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(row.apply(item));
        }
        return rows;
    }

    private static Object listOf(List<?> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", list);
        return answer;
    }

    private static Object idOf(String id) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        return answer;
    }

    // 搜索词记入本人的历史，最多10条，新的在后(app倒序显示)
    private void remember(Req req, String type, String keyword) {
        if (req.user == null || keyword.isEmpty() || req.integer("page", 1) > 1) {
            return;
        }
        LinkedList<String> words = history.computeIfAbsent(req.user.id + ":" + type, k -> new LinkedList<>());
        words.remove(keyword);
        words.addLast(keyword);
        if (words.size() > 10) {
            words.removeFirst();
        }
    }

    private static boolean matches(String keyword, String... fields) {
        if (keyword.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (field != null && field.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The ids of the users the caller follows, as follow/following answers them.
     */
    private Set<String> followed(Req req) {
        Set<String> ids = new HashSet<>();
        if (req.user == null) {
            return ids;
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", req.user.id);
        params.put("size", "1000");
        Object page = server.call("follow/following", params, req.user);
        if (page != null) {
            JsonObject json = HireServer.gson.toJsonTree(page).getAsJsonObject();
            if (json.has("dataList")) {
                for (JsonElement e : json.getAsJsonArray("dataList")) {
                    ids.add(e.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        return ids;
    }

    /**
     * The caller's position: latitude and longitude when sent (kept as where the caller last was),
     * else where the caller last was or published.
     */
    private double[] point(Req req) {
        try {
            double[] at = {Double.parseDouble(req.str("latitude")), Double.parseDouble(req.str("longitude"))};
            if (req.user != null) {
                points.put(req.user.id, at);
            }
            return at;
        } catch (NumberFormatException e) {
            return req.user == null ? null : points.get(req.user.id);
        }
    }

    private String distance(Req req, double latitude, double longitude) {
        return distance(point(req), latitude, longitude);
    }

    // 从at(未知时为null)到该点的公里数，一位小数
    private static String distance(double[] at, double latitude, double longitude) {
        return at == null ? "" : String.format(Locale.US, "%.1f", km(at[0], at[1], latitude, longitude));
    }

    // 两点间的球面距离(公里)
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static double number(Req req, String name) throws ApiException {
        try {
            return Double.parseDouble(req.required(name));
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "位置有误");
        }
    }

    private static String money(String value, String missing) throws ApiException {
        try {
            double money = Double.parseDouble(value);
            if (money > 0) {
                return String.format(Locale.US, "%.2f", money);
            }
        } catch (NumberFormatException e) {
            // 下面报错
        }
        throw new ApiException(Codes.BAD_PARAM, missing);
    }

    private static String phone(Req req) throws ApiException {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(Codes.BAD_PARAM, "请输入正确的手机号");
        }
        return phone;
    }
}

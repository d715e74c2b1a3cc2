package server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The profile and settings: distance, skills, real-name check, blacklist, account deletion, the
 * counts and scores of a user's page, and image uploads.
 */
class ProfileEndpoints {
    private final HireServer server;
    private final Store store;

    ProfileEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("user/setDistance", this::setDistance);
        server.route("user/setSkills", this::setSkills);
        server.route("user/realAuth", this::realAuth);
        server.route("user/destroy", this::destroy);
        server.route("user/blacklist", this::blacklist);
        server.route("user/removeBlacklist", this::removeBlacklist);
        server.route("user/score", this::score);
        server.route("file/upload", this::upload);
    }

    // 接单距离，1到500km
    private Object setDistance(Req req) throws ApiException {
        User user = req.user();
        double distance;
        try {
            distance = Double.parseDouble(req.required("distance"));
        } catch (NumberFormatException e) {
            distance = 0;
        }
        if (distance <= 0 || distance > 500) {
            throw new ApiException(Codes.BAD_PARAM, "距离应在0到500km之间");
        }
        user.distance = req.str("distance");
        return null;
    }

    // 工种(二级)必填，细分(三级)可空；普通用户最多3个工种，VIP 5个
    private Object setSkills(Req req) throws ApiException {
        User user = req.user();
        String skills = req.required("skills");
        if (skills.split(",").length > (user.vip == 1 ? 5 : 3)) {
            throw new ApiException(Codes.BAD_PARAM, "您最多可设置" + (user.vip == 1 ? 5 : 3) + "个工种");
        }
        user.skills = skills;
        user.skills3 = req.str("skills3");
        return null;
    }

    /**
     * Keeps the card photos and data; the stand-in's review passes at once. Answers the caller's user.
     */
    private Object realAuth(Req req) throws ApiException {
        User user = req.user();
        String cardNum = req.required("idcard_num");
        if (!cardNum.matches("\\d{15}|\\d{17}[\\dXx]")) {
            throw new ApiException(Codes.BAD_PARAM, "身份证号码错误");
        }
        user.idcard_up_saveaddress = req.required("idcard_up");
        user.idcard_down_saveaddress = req.required("idcard_down");
        user.real_name = req.required("real_name");
        user.idcard_num = cardNum;
        user.idcard_address = req.required("idcard_address");
        user.idcard_expire = req.required("idcard_expire");
        user.is_real = 1;
        user.name = user.real_name;
        return self(user);
    }

    // 注销：账号、登录方式和会话都删去，同一手机号再登录是新用户
    private Object destroy(Req req) throws ApiException {
        User user = req.user();
        store.users.remove(user.id);
        store.userByPhone.values().remove(user.id);
        store.userByToken.values().remove(user.id);
        store.userByWechat.values().remove(user.id);
        store.userByQq.values().remove(user.id);
        store.blacklists.remove(user.id);
        return new LinkedHashMap<>();
    }

    // 拉黑的用户，后拉黑的在前
    private Object blacklist(Req req) throws ApiException {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String id : store.blacklists.getOrDefault(req.user().id, new LinkedHashSet<>())) {
            User blocked = store.users.get(id);
            if (blocked != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", blocked.id);
                row.put("head_url", blocked.avatar);
                row.put("name", blocked.name);
                row.put("is_vip", blocked.vip);
                row.put("skillName", skillNames(blocked.skills));
                Map<String, Object> scores = scores(blocked);
                row.put("demand_score", scores.get("demandAvg"));
                row.put("skill_score", scores.get("skillAvg"));
                rows.add(0, row);
            }
        }
        return req.page(rows);
    }

    // 技能id（逗号分隔）换成工种名，以"/"相连
    static String skillNames(String ids) {
        List<String> names = new ArrayList<>();
        for (String id : ids.split(",")) {
            String name = MarketCatalog.workTypeName(id);
            if (name != null) {
                names.add(name);
            }
        }
        return String.join("/", names);
    }

    private Object removeBlacklist(Req req) throws ApiException {
        Set<String> blocked = store.blacklists.get(req.user().id);
        if (blocked == null || !blocked.remove(req.required("user_id"))) {
            throw new ApiException(Codes.BAD_PARAM, "该用户不在黑名单中");
        }
        return null;
    }

    private Object score(Req req) throws ApiException {
        User user = store.users.get(req.required("user_id"));
        if (user == null) {
            throw new ApiException(Codes.BAD_PARAM, "用户不存在");
        }
        return scores(user);
    }

    /**
     * Keeps the part "file" and answers {"url"} where GET gives it back.
     */
    private Object upload(Req req) throws ApiException {
        req.user();
        String file = req.params.get("file");
        if (file == null || file.isEmpty()) {
            throw new ApiException(Codes.BAD_PARAM, "缺少参数 file");
        }
        String name = server.files.put(file.getBytes(StandardCharsets.ISO_8859_1), req.params.get("file.filename"));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("url", server.baseUrl() + "files/" + name);
        return answer;
    }

    /**
     * The counts of a user's page, taken from the other areas' lists (0 while a list is missing).
     */
    static void addCounts(HireServer server, User caller, User user, Map<String, Object> answer) {
        answer.put("attentNum", total(server, "follow/following", user, "user_id", user.id));
        answer.put("fansNum", total(server, "follow/fansList", user, "user_id", user.id));
        answer.put("dynamicNum", total(server, "circle/userList", user, "user_id", user.id));
        answer.put("likeNum", total(server, "like/userList", user, "user_id", user.id));
        // 收藏只给本人看：订单和技能
        boolean self = caller != null && caller.id.equals(user.id);
        answer.put("collectNum", self ? String.valueOf(Integer.parseInt(total(server, "collect/list", user, "type", "1"))
                + Integer.parseInt(total(server, "collect/list", user, "type", "3"))) : "0");
    }

    /**
     * A user's average scores as boss (from the workers' evaluations) and as worker, and how many
     * evaluated orders each stands on.
     */
    private Map<String, Object> scores(User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Integer> asBoss = stars(server.call("comment/bossList", params("user_id", user.id), user));
        List<Integer> asWorker = stars(server.call("comment/workerList", params("user_id", user.id), user));
        answer.put("demandAvg", average(asBoss));
        answer.put("skillAvg", average(asWorker));
        answer.put("demandOrderNum", String.valueOf(asBoss.size()));
        answer.put("skillOrderNum", String.valueOf(asWorker.size()));
        return answer;
    }

    // 该列表的总条数
    private static String total(HireServer server, String path, User user, String key, String value) {
        Object page = server.call(path, params(key, value), user);
        return String.valueOf(page instanceof Map && ((Map<?, ?>) page).get("total") instanceof Integer ? ((Map<?, ?>) page).get("total") : 0);
    }

    // 一页里所有评价的score
    private static List<Integer> stars(Object page) {
        List<Integer> stars = new ArrayList<>();
        if (page instanceof Map && ((Map<?, ?>) page).get("dataList") != null) {
            for (JsonElement item : HireServer.gson.toJsonTree(((Map<?, ?>) page).get("dataList")).getAsJsonArray()) {
                if (item.isJsonObject() && item.getAsJsonObject().has("score")) {
                    stars.add(item.getAsJsonObject().get("score").getAsInt());
                }
            }
        }
        return stars;
    }

    private static String average(List<Integer> stars) {
        if (stars.isEmpty()) {
            return "0.00";
        }
        double sum = 0;
        for (int star : stars) {
            sum += star;
        }
        return String.format("%.2f", sum / stars.size());
    }

    // 一次取完的参数
    private static Map<String, String> params(String key, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        params.put("page", "1");
        params.put("size", "1000");
        return params;
    }

    private Object self(User user) {
        User copy = HireServer.gson.fromJson(HireServer.gson.toJson(user), User.class);
        for (Map.Entry<String, String> e : store.userByToken.entrySet()) {
            if (e.getValue().equals(user.id)) {
                copy.token = e.getKey();
            }
        }
        return copy;
    }
}

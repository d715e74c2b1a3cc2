package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Wallet, deposit (margin), VIP, points (jifen) and pay orders. An order paid through Alipay or
 * WeChat stays unpaid (no payment platform reaches this server); an order paid from the balance
 * takes the whole price from it at once, or is refused when the balance is short.
 */
class MoneyEndpoints {
    private static final String KIND_DEPOSIT = "0";
    private static final String KIND_VIP = "1";
    private static final String KIND_POINTS = "2";
    private static final long DAY = 24L * 3600 * 1000;

    private static final List<VipPrice> VIP_PRICES = Arrays.asList(
            new VipPrice("1", "30.00", 0, 30), new VipPrice("2", "78.00", 1, 90), new VipPrice("3", "258.00", 0, 365));
    private static final List<PointsPackage> POINTS_PACKAGES = Arrays.asList(
            new PointsPackage("1", 100, "10.00"), new PointsPackage("2", 500, "45.00"), new PointsPackage("3", 1000, "80.00"));

    private final HireServer server;
    // 各用户的充值(支付订单)记录、保证金退还申请、积分收支，新的在前
    private final Map<String, List<MoneyRecord>> recharges = new HashMap<>();
    private final Map<String, List<MoneyRecord>> marginReturns = new HashMap<>();
    private final Map<String, List<PointsRecord>> pointsRecords = new HashMap<>();

    MoneyEndpoints(HireServer server) {
        this.server = server;
    }

    void register() {
        server.route("wallet/info", this::balance);
        server.route("wallet/balance", this::balance);
        server.route("wallet/withdrawExplain", this::withdrawExplain);
        server.route("wallet/authInfo", this::authInfo);
        server.route("wallet/withdraw", this::withdraw);
        server.route("wallet/recharges", req -> req.page(list(recharges, req.user())));
        server.route("margin/records", req -> req.page(list(marginReturns, req.user())));
        server.route("margin/return", this::returnMargin);
        server.route("pay/create", this::createPayOrder);
        server.route("vip/status", this::vipStatus);
        server.route("vip/prices", req -> dataList(VIP_PRICES));
        server.route("jifen/packages", req -> dataList(POINTS_PACKAGES));
        server.route("jifen/records", this::jifenRecords);
    }

    /**
     * {"balance", "deposit"} of the caller.
     */
    private Object balance(Req req) throws ApiException {
        User user = req.user();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("balance", user.money);
        answer.put("deposit", user.security);
        return answer;
    }

    private Object withdrawExplain(Req req) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("explain", "单笔提现最低10元，提现到授权的支付宝账户，1-3个工作日内到账");
        return answer;
    }

    /**
     * The string the app hands to Alipay's AuthTask to have the user authorize their account.
     */
    private Object authInfo(Req req) throws ApiException {
        req.user();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("authInfo", "apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&biz_type=openservice"
                + "&product_id=APP_FAST_LOGIN&scope=kuaijie&auth_type=AUTHACCOUNT&target_id=" + newOrderNo());
        return answer;
    }

    /**
     * Takes the money from the balance to the Alipay account the auth code authorizes: at least 10,
     * at most the balance.
     */
    private Object withdraw(Req req) throws ApiException {
        User user = req.user();
        BigDecimal money = amount(req.str("money"));
        if (!req.str("pay_type").equals("3")) {
            throw new ApiException(Codes.BAD_PARAM, "微信提现功能暂未开通");
        }
        // auth_code only has to be present and is never read after this, so the withdrawal below
        // just lowers the stored balance and sends no money to any Alipay account.
        req.required("auth_code");
        if (money.compareTo(BigDecimal.TEN) < 0) {
            throw new ApiException(Codes.BAD_PARAM, "提现金额最低10元");
        }
        if (money.compareTo(new BigDecimal(user.money)) > 0) {
            throw new ApiException(Codes.BAD_PARAM, "提现金额超出余额");
        }
        user.money = text(new BigDecimal(user.money).subtract(money));
        return null;
    }

    /**
     * Asks for the whole deposit back: it leaves the deposit as a return request waiting for the
     * platform's review (status 0).
     */
    private Object returnMargin(Req req) throws ApiException {
        User user = req.user();
        if (new BigDecimal(user.security).signum() <= 0) {
            throw new ApiException(Codes.BAD_PARAM, "无可退的保证金");
        }
        list(marginReturns, user).add(0, new MoneyRecord(user.security, 0));
        user.security = "0.00";
        return null;
    }

    /**
     * kind "0" deposit of amount, "1" VIP price goods_id, "2" points package goods_id; pay_type "1"
     * Alipay (answers aliInfo), "2" WeChat (answers weichatInfo); use_balance "true" pays from the
     * balance instead. Every order shows in the recharge records.
     */
    private Object createPayOrder(Req req) throws ApiException {
        User user = req.user();
        String kind = req.str("kind");
        String goodsId = req.str("goods_id");
        BigDecimal price;
        String subject;
        if (kind.equals(KIND_DEPOSIT)) {
            price = amount(req.str("amount"));
            if (price.compareTo(BigDecimal.ONE) <= 0) {
                throw new ApiException(Codes.BAD_PARAM, "保证金大于1元");
            }
            subject = "保证金";
        } else if (kind.equals(KIND_VIP)) {
            price = new BigDecimal(vipPrice(goodsId).price);
            subject = "VIP会员";
        } else if (kind.equals(KIND_POINTS)) {
            price = new BigDecimal(pointsPackage(goodsId).money);
            subject = "积分充值";
        } else {
            throw new ApiException(Codes.BAD_PARAM, "订单类型错误");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (req.str("use_balance").equals("true")) {
            BigDecimal balance = new BigDecimal(user.money);
            if (balance.compareTo(price) < 0) {
                throw new ApiException(Codes.BAD_PARAM, "余额不足");
            }
            user.money = text(balance.subtract(price));
            grant(user, kind, price, goodsId);
            list(recharges, user).add(0, new MoneyRecord(text(price), 1));
            return answer;
        }
        String orderNo = newOrderNo();
        if (req.str("pay_type").equals("1")) {
            answer.put("aliInfo", "out_trade_no=" + orderNo + "&subject=" + subject + "&total_amount=" + text(price)
                    + "&method=alipay.trade.app.pay");
        } else if (req.str("pay_type").equals("2")) {
            Map<String, Object> wechat = new LinkedHashMap<>();
            wechat.put("appid", "YOUR_WECHAT_APP_ID");
            wechat.put("partnerid", "hire");
            wechat.put("prepayid", orderNo);
            wechat.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wechat.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // 没有商户密钥，不签名
            wechat.put("sign", "");
            answer.put("weichatInfo", wechat);
        } else {
            throw new ApiException(Codes.BAD_PARAM, "支付方式错误");
        }
        list(recharges, user).add(0, new MoneyRecord(text(price), 0));
        return answer;
    }

    // 已付的订单：保证金入账、VIP延期、积分到账
    private void grant(User user, String kind, BigDecimal price, String goodsId) throws ApiException {
        if (kind.equals(KIND_DEPOSIT)) {
            user.security = text(new BigDecimal(user.security).add(price));
        } else if (kind.equals(KIND_VIP)) {
            long now = System.currentTimeMillis();
            long from = vipActive(user) ? Long.parseLong(user.vip_time) : now;
            user.vip = 1;
            user.vip_time = String.valueOf(from + vipPrice(goodsId).days * DAY);
        } else {
            PointsPackage points = pointsPackage(goodsId);
            user.integral += points.integral;
            list(pointsRecords, user).add(0, new PointsRecord("2", points.integral));
        }
    }

    /**
     * {"expire": 1 while the VIP lasts, "time": its end}; an ended VIP is taken away.
     */
    private Object vipStatus(Req req) throws ApiException {
        User user = req.user();
        if (!vipActive(user)) {
            user.vip = 0;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("expire", user.vip);
        answer.put("time", user.vip_time);
        return answer;
    }

    /**
     * type 1 the points spent, type 2 the points gained (type "2" records).
     */
    private Object jifenRecords(Req req) throws ApiException {
        boolean gained = req.str("type").equals("2");
        List<PointsRecord> found = new ArrayList<>();
        for (PointsRecord record : list(pointsRecords, req.user())) {
            if (record.type.equals("2") == gained) {
                found.add(record);
            }
        }
        return dataList(found);
    }

    private static boolean vipActive(User user) {
        return !user.vip_time.isEmpty() && Long.parseLong(user.vip_time) > System.currentTimeMillis();
    }

    private static VipPrice vipPrice(String id) throws ApiException {
        for (VipPrice price : VIP_PRICES) {
            if (price.id.equals(id)) {
                return price;
            }
        }
        throw new ApiException(Codes.BAD_PARAM, "VIP套餐不存在");
    }

    private static PointsPackage pointsPackage(String id) throws ApiException {
        for (PointsPackage points : POINTS_PACKAGES) {
            if (points.id.equals(id)) {
                return points;
            }
        }
        throw new ApiException(Codes.BAD_PARAM, "积分套餐不存在");
    }

    private static <T> List<T> list(Map<String, List<T>> lists, User user) {
        return lists.computeIfAbsent(user.id, id -> new ArrayList<>());
    }

    private static Map<String, Object> dataList(List<?> list) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dataList", list);
        return answer;
    }

    private static BigDecimal amount(String text) throws ApiException {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            throw new ApiException(Codes.BAD_PARAM, "请输入正确的金额");
        }
    }

    private static String text(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String newOrderNo() {
        return System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 8);
    }

    // 充值记录与保证金退还申请，即app的model.MarginRecord
    static class MoneyRecord {
        final String money;
        final String time = String.valueOf(System.currentTimeMillis());
        final int status;

        MoneyRecord(String money, int status) {
            this.money = money;
            this.status = status;
        }
    }

    // 即app的model.JifenRecord
    static class PointsRecord {
        final String type;
        final String number;
        final String recordtime = String.valueOf(System.currentTimeMillis());

        PointsRecord(String type, int number) {
            this.type = type;
            this.number = String.valueOf(number);
        }
    }

    // 即app的model.PriceItem，另有天数
    static class VipPrice {
        final String id;
        final String price;
        final int recommend;
        final transient int days;

        VipPrice(String id, String price, int recommend, int days) {
            this.id = id;
            this.price = price;
            this.recommend = recommend;
            this.days = days;
        }
    }

    // 即app的model.JifenPackage
    static class PointsPackage {
        final String id;
        final int integral;
        final String money;

        PointsPackage(String id, int integral, String money) {
            this.id = id;
            this.integral = integral;
            this.money = money;
        }
    }
}

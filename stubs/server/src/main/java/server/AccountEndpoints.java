package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Accounts: SMS code, phone / WeChat / QQ login, user info and its update; the app's text pages.
 */
class AccountEndpoints {
    private final HireServer server;
    private final Store store;

    AccountEndpoints(HireServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        server.route("user/smsCode", this::smsCode);
        server.route("user/phoneLogin", this::phoneLogin);
        server.route("user/wechatLogin", this::wechatLogin);
        server.route("user/qqLogin", this::qqLogin);
        server.route("user/info", this::info);
        server.route("user/update", this::update);
        server.route("user/updateAvatar", this::updateAvatar);
        server.route("app/about", AccountTexts::about);
    }

    // 像短信网关一样把验证码打印出来
    private Object smsCode(Req req) throws ApiException {
        String phone = phone(req);
        System.out.println("SMS to " + phone + ": " + store.newSmsCode(phone));
        return null;
    }

    /**
     * Checks the code, creates the user on first login, and binds a WeChat or QQ account that was
     * waiting for a phone (error 10004 before).
     */
    private Object phoneLogin(Req req) throws ApiException {
        String phone = phone(req);
        if (!store.useSmsCode(phone, req.str("code"))) {
            throw new ApiException(Codes.WRONG_SMS_CODE, "验证码错误");
        }
        User user = store.userByPhone(phone);
        String openid = thirdPartyId(req.str("wechat"), "openid");
        if (openid != null) {
            store.userByWechat.put(openid, user.id);
        }
        String unionid = thirdPartyId(req.str("qq"), "unionid");
        if (unionid != null) {
            store.userByQq.put(unionid, user.id);
        }
        return login(user);
    }

    private Object wechatLogin(Req req) throws ApiException {
        return boundLogin(store.userByWechat.get(req.required("openid")));
    }

    private Object qqLogin(Req req) throws ApiException {
        return boundLogin(store.userByQq.get(req.required("unionid")));
    }

    /**
     * {"user": the user with user_id, or the caller when none is given}.
     */
    private Object info(Req req) throws ApiException {
        String id = req.str("user_id");
        User user = id.isEmpty() ? req.user() : store.users.get(id);
        if (user == null) {
            throw new ApiException(Codes.BAD_PARAM, "用户不存在");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        // attent_status: 1 when the caller follows this user
        JsonObject json = HireServer.gson.toJsonTree(copy(user, null)).getAsJsonObject();
        json.addProperty("attent_status", req.user != null && server.social.following(req.user.id).contains(user.id) ? 1 : 0);
        answer.put("user", json);
        ProfileEndpoints.addCounts(server, req.user, user, answer);
        return answer;
    }

    /**
     * Changes the caller's fields that were sent non-empty; answers the caller's user.
     */
    private Object update(Req req) throws ApiException {
        User user = req.user();
        user.name = changed(req, "name", user.name);
        user.sex = req.integer("sex", user.sex);
        user.age = changed(req, "age", user.age);
        user.province = changed(req, "province", user.province);
        user.city = changed(req, "city", user.city);
        user.district = changed(req, "county", user.district);
        user.address = changed(req, "address", user.address);
        user.work_year = req.integer("work_year", user.work_year);
        user.company = changed(req, "company", user.company);
        user.jobs = changed(req, "jobs", user.jobs);
        user.experience = changed(req, "experience", user.experience);
        user.introduce = changed(req, "introduce", user.introduce);
        return self(req, user);
    }

    private Object updateAvatar(Req req) throws ApiException {
        User user = req.user();
        user.avatar = req.required("avatar");
        return self(req, user);
    }

    private static String phone(Req req) throws ApiException {
        String phone = req.str("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(Codes.BAD_PARAM, "请输入正确的手机号");
        }
        return phone;
    }

    private Object boundLogin(String userId) throws ApiException {
        if (userId == null) {
            throw new ApiException(Codes.NEED_BIND_PHONE, "请绑定手机号");
        }
        return login(store.users.get(userId));
    }

    // 登录答复 {"user": 带新token的用户}
    private Object login(User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", copy(user, store.newToken(user)));
        return answer;
    }

    private Object self(Req req, User user) {
        String token = null;
        for (Map.Entry<String, String> e : store.userByToken.entrySet()) {
            if (e.getValue().equals(user.id)) {
                token = e.getKey();
            }
        }
        return copy(user, token);
    }

    // 答复用的副本，token只给本人
    private static User copy(User user, String token) {
        User copy = HireServer.gson.fromJson(HireServer.gson.toJson(user), User.class);
        copy.token = token;
        return copy;
    }

    private static String changed(Req req, String name, String old) {
        String value = req.str(name);
        return value.isEmpty() ? old : value;
    }

    // 第三方账号(JSON)里的openid或unionid
    private static String thirdPartyId(String json, String key) {
        if (json.isEmpty()) {
            return null;
        }
        try {
            JsonObject account = JsonParser.parseString(json).getAsJsonObject();
            return account.has(key) && !account.get(key).isJsonNull() ? account.get(key).getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

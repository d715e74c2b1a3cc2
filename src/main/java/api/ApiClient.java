/*
 * Wraps one shared OkHttpClient for every endpoint method below: each builds an ordered parameter
 * map with params, call turns it into a form body, send adds the token and enqueues the request,
 * and the answer is parsed on OkHttp's thread and passed to deliver, which posts it to the main
 * Handler. Until init has run, requests go without a token. The response argument is used only as
 * a fallback type when the callback's type argument cannot be read.
 */
package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldeto.hire.bean.response.PageRequest;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.ApiCode;
import common.UserManager;
import model.OrderApi;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's server calls. Each one POSTs its parameters as a form to one path under
 * ApiCode.baseUrl(), with the session token in the "token" header when logged in. Plain values go
 * as text, lists and beans as JSON. The answer is {"code","msg","data"}: on ApiCode.SuccessCode.SUCCESS
 * data (with the answer's code and msg added when it is an object) is parsed into the callback's
 * type, or the response object's class, and given to onSuccess; any other code goes to onError,
 * and a request that gets no readable answer goes to onError with ApiCode.NET_ERROR. onFinish
 * always follows. Callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * One client for all calls, so connections and threads are pooled; a connect over 15 s or a
     * read over 30 s ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Every callback is posted to the main looper, whatever thread OkHttp answered on.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Gson both encodes parameters and decodes answers; Gson instances can be shared across
     * OkHttp's threads.
     */
    private static final Gson gson = new Gson();
    /**
     * Stays null until init, and send then leaves the token out.
     */
    private static Context appContext;

    /**
     * Called once at start, so requests can carry the stored session token.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Reads the varargs as key, value pairs in order: params("id", "7", "page", 2) gives {id=7,
     * page=2}. Keys must be Strings and the count even, or the cast or the index throws.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static String text(Object value) {
        // Strings, numbers and booleans go as plain text, e.g. 2 becomes "2"; anything else, such
        // as a list of images or a bean, goes as its Gson JSON.
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        return gson.toJson(value);
    }

    private static <T> void call(String path, Map<String, Object> params, T response, ApiCallback.ResultCallback<T> cb) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // A null value leaves the field out of the form entirely, so passing null for an
            // optional argument does not send it.
            if (e.getValue() != null) {
                form.add(e.getKey(), text(e.getValue()));
            }
        }
        send(path, form.build(), response, cb);
    }

    private static <T> void send(String path, RequestBody body, final T response, final ApiCallback.ResultCallback<T> cb) {
        // Every call is a POST, whether the body is the form from call or the multipart from
        // uploadImage.
        Request.Builder request = new Request.Builder().url(ApiCode.baseUrl() + path).post(body);
        // The token is read fresh for each request, so a login or logout takes effect on the next
        // call.
        String token = appContext == null ? null : UserManager.getToken(appContext);
        if (token != null) {
            request.header("token", token);
        }
        // enqueue returns at once; the callback below runs on an OkHttp worker thread, which is
        // why results go through deliver.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Covers failed connections, timeouts and cancellation; no result is given, only a
                // network error.
                deliver(cb, null, new ApiError(ApiCode.NET_ERROR, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response httpResponse) {
                T result = null;
                ApiError error;
                try {
                    // A null body, non-JSON text, an answer that is not an object or a missing
                    // code all throw here and end in the catch below.
                    JsonObject answer = JsonParser.parseString(httpResponse.body().string()).getAsJsonObject();
                    int code = answer.get("code").getAsInt();
                    // msg falls back to an empty string when absent or JSON null, so an error
                    // built here never has a null message.
                    String msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
                    if (code == ApiCode.SuccessCode.SUCCESS) {
                        // Only a success code is decoded; data that does not fit the type, e.g. an
                        // array where an object class is expected, throws and is caught below.
                        result = gson.fromJson(withCode(answer.get("data"), code, msg), typeOf(cb, response));
                        error = null;
                    } else {
                        error = new ApiError(code, msg);
                    }
                } catch (Exception e) {
                    // Any exception, including one from decoding data, is reported with NET_ERROR,
                    // so a caller cannot tell it from a failed connection by its code.
                    error = new ApiError(ApiCode.NET_ERROR, "服务器返回数据错误");
                } finally {
                    // Closed in finally, so the connection is released even when parsing throws.
                    httpResponse.close();
                }
                // Reached on every path out of the try, with either a result or an error set.
                deliver(cb, result, error);
            }
        });
    }

    private static <T> void deliver(final ApiCallback.ResultCallback<T> cb, final T result, final ApiError error) {
        // Posting instead of calling keeps all three callbacks on the main thread and in order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (error == null) {
                        // Exactly one of onSuccess or onError runs, chosen by whether an error was
                        // built.
                        cb.onSuccess(result);
                    } else {
                        cb.onError(error);
                    }
                } finally {
                    // onFinish runs in finally, so it follows even when onSuccess or onError
                    // throws.
                    cb.onFinish();
                }
            }
        });
    }

    // 对象(或空)的data带上答复的code和msg，响应类可读response.code
    private static JsonElement withCode(JsonElement data, int code, String msg) {
        // Null or JSON-null data becomes an empty object, so a success with no data still decodes
        // into the response class with the two fields set.
        if (data == null || data.isJsonNull()) {
            data = new JsonObject();
        }
        // Arrays and plain values pass through unchanged, as they have no place for the extra
        // fields.
        if (data.isJsonObject()) {
            JsonObject object = data.getAsJsonObject();
            // Keys data already has win: data {"id":3,"code":5} keeps code 5 and only gains msg
            // from the answer.
            if (!object.has("code")) {
                object.addProperty("code", code);
            }
            if (!object.has("msg")) {
                object.addProperty("msg", msg);
            }
        }
        return data;
    }

    // 回调声明的类型，没有时取响应对象的类
    private static Type typeOf(ApiCallback.ResultCallback<?> cb, Object response) {
        // Reads the type argument of the callback's anonymous subclass, e.g. new
        // ResultCallback<List<String>>() {} yields List<String>, keeping element types Gson would
        // otherwise not know.
        Type superType = cb.getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            // A type variable or wildcard is skipped, as when the callback class is itself
            // generic; then the response object's class is used, or Object when response is null.
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return response != null ? response.getClass() : Object.class;
    }

    // ---------------- 账号 ----------------

    public static <T> void getSmsCode(String phone, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only phone; the parsed data depends on the callback's type.
        call("user/smsCode", params("phone", phone), response, cb);
    }

    /**
     * A WeChat or QQ account that the server did not know yet (error 10004) is passed along and
     * bound to the phone.
     */
    public static <T> void phoneLogin(String phone, String code, OrderApi wechatUser, OrderApi qqUser, T response, ApiCallback.ResultCallback<T> cb) {
        // wechat and qq are beans sent as JSON text; a null one is left out, so a plain phone
        // login sends only phone and code.
        call("user/phoneLogin", params("phone", phone, "code", code, "wechat", wechatUser, "qq", qqUser), response, cb);
    }

    public static <T> void wechatLogin(String openid, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the openid.
        call("user/wechatLogin", params("openid", openid), response, cb);
    }

    public static <T> void qqLogin(String unionid, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the unionid.
        call("user/qqLogin", params("unionid", unionid), response, cb);
    }

    public static <T> void getUserInfo(String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose info is returned.
        call("user/info", params("user_id", userId), response, cb);
    }

    public static <T> void updateUserInfo(String name, String sex, String age, String province, String city, String county,
                                          String address, String workYear, String company, String jobs, String experience,
                                          String introduce, T response, ApiCallback.ResultCallback<T> cb) {
        // Twelve profile fields in one form; workYear goes as work_year, and any null field is
        // left out of the form.
        call("user/update", params("name", name, "sex", sex, "age", age, "province", province, "city", city,
                "county", county, "address", address, "work_year", workYear, "company", company, "jobs", jobs,
                "experience", experience, "introduce", introduce), response, cb);
    }

    public static <T> void updateAvatar(String avatar, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends the avatar string as given.
        call("user/updateAvatar", params("avatar", avatar), response, cb);
    }

    public static <T> void setDistance(String distance, T response, ApiCallback.ResultCallback<T> cb) {
        // distance is sent as the text given.
        call("user/setDistance", params("distance", distance), response, cb);
    }

    public static <T> void setUserSkills(String skills, String skills3, T response, ApiCallback.ResultCallback<T> cb) {
        // skills and skills3 are already joined strings and are sent unchanged.
        call("user/setSkills", params("skills", skills, "skills3", skills3), response, cb);
    }

    public static <T> void submitRealAuth(String cardFront, String cardBack, String name, String cardId, String cardAddress,
                                          String cardTime, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends the six ID card fields under the server's idcard_ and real_name keys, e.g.
        // cardTime goes as idcard_expire.
        call("user/realAuth", params("idcard_up", cardFront, "idcard_down", cardBack, "real_name", name,
                "idcard_num", cardId, "idcard_address", cardAddress, "idcard_expire", cardTime), response, cb);
    }

    public static <T> void destroyAccount(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form, so the request carries only the token header when logged in.
        call("user/destroy", params(), response, cb);
    }

    public static <T> void getUserScore(String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // Scores of the user named by user_id.
        call("user/score", params("user_id", userId), response, cb);
    }

    /**
     * Whether the user may see another user's phone (type 0: from a worker list).
     */
    public static <T> void getUserInfo(String userId, int type, T response, ApiCallback.ResultCallback<T> cb) {
        // Same name as the one-argument getUserInfo but posts to user/contact, with the int type
        // sent as decimal text.
        call("user/contact", params("user_id", userId, "type", type), response, cb);
    }

    public static <T> void searchUser(String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // A null keyword is left out of the form.
        call("user/search", params("keyword", keyword), response, cb);
    }

    public static <T> void getContactUsers(String phones, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // phones is one string sent as given; page goes as decimal text.
        call("user/contacts", params("phones", phones, "page", page), response, cb);
    }

    public static <T> void getRecommendUsers(int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Paged; page goes as decimal text.
        call("user/recommend", params("page", page), response, cb);
    }

    public static <T> void hideRecommend(String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // Names the user to hide by user_id.
        call("user/hideRecommend", params("user_id", userId), response, cb);
    }

    public static <T> void getSearchHistory(int type, T response, ApiCallback.ResultCallback<T> cb) {
        // The int type goes as decimal text.
        call("user/searchHistory", params("type", type), response, cb);
    }

    public static <T> void getBlacklist(int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Paged the same way as the other lists.
        call("user/blacklist", params("page", page), response, cb);
    }

    public static <T> void removeFromBlacklist(String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // Names the user to remove by user_id.
        call("user/removeBlacklist", params("user_id", userId), response, cb);
    }

    // ---------------- 关注、粉丝 ----------------

    public static <T> void follow(String userId, String type, T response, ApiCallback.ResultCallback<T> cb) {
        // type is passed through as a string.
        call("follow/add", params("user_id", userId, "type", type), response, cb);
    }

    public static <T> void cancelAttention(String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // Names the followed user by user_id.
        call("follow/cancel", params("user_id", userId), response, cb);
    }

    public static <T> void getFansList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose fans are listed.
        call("follow/fansList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void getFollowing(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose followed users are listed.
        call("follow/following", params("user_id", userId, "page", page), response, cb);
    }

    // ---------------- 点赞、收藏、评论 ----------------

    public static <T> void like(String type, String id, T response, ApiCallback.ResultCallback<T> cb) {
        // type and id name the liked item; unlike below sends the same pair to like/remove.
        call("like/add", params("type", type, "id", id), response, cb);
    }

    public static <T> void unlike(String type, String id, T response, ApiCallback.ResultCallback<T> cb) {
        // Same pair as like, to the remove path.
        call("like/remove", params("type", type, "id", id), response, cb);
    }

    public static <T> void getLikeList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // The overload with a user id posts to like/userList; the page-only one below posts to
        // like/list.
        call("like/userList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void getLikeList(int page, T response, ApiCallback.ResultCallback<T> cb) {
        // No user_id is sent, only the page.
        call("like/list", params("page", page), response, cb);
    }

    public static <T> void getMyLikeList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as like/userList, posted to like/myList.
        call("like/myList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void collect(String type, String id, String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // Besides the item's type and id, sends the user_id given.
        call("collect/add", params("type", type, "id", id, "user_id", userId), response, cb);
    }

    public static <T> void cancelCollect(String type, String id, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends the same type and id pair as collect, without the user id.
        call("collect/remove", params("type", type, "id", id), response, cb);
    }

    public static <T> void getCollectionList(String type, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // type picks which collections are listed, as on the order and skill collection pages.
        call("collect/list", params("type", type, "page", page), response, cb);
    }

    public static <T> void addComment(String id, String type, String pid, String content, T response, ApiCallback.ResultCallback<T> cb) {
        // pid is sent only when not null, so a comment without a parent leaves it out.
        call("comment/add", params("id", id, "type", type, "pid", pid, "content", content), response, cb);
    }

    public static <T> void deleteComment(String id, String type, String pid, String commentId, T response, ApiCallback.ResultCallback<T> cb) {
        // The comment's own id goes as comment_id, beside the item's id, type and pid.
        call("comment/delete", params("id", id, "type", type, "pid", pid, "comment_id", commentId), response, cb);
    }

    public static <T> void getComments(String circleId, String userId, String type, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // The overload with a circle id posts to comment/circle; the skill overload below posts to
        // comment/skill.
        call("comment/circle", params("id", circleId, "user_id", userId, "type", type, "page", page), response, cb);
    }

    public static <T> void getComments(String skillId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the skill id and page.
        call("comment/skill", params("id", skillId, "page", page), response, cb);
    }

    public static <T> void getCommentList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose worker comments are listed.
        call("comment/workerList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void getUserCommentList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as comment/workerList, to comment/bossList.
        call("comment/bossList", params("user_id", userId, "page", page), response, cb);
    }

    // ---------------- 招工、货运、订单 ----------------

    public static <T> void getOrderList(int listType, int sortType, int page, String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // Adds ApiCode.latitude and longitude as they are at the moment of the call.
        call("order/list", params("list_type", listType, "sort_type", sortType, "page", page, "keyword", keyword,
                "latitude", ApiCode.latitude, "longitude", ApiCode.longitude), response, cb);
    }

    public static <T> void getOrderDetail(String id, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the order id.
        call("order/detail", params("id", id), response, cb);
    }

    public static <T> void getListenOrder(String id, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the order id.
        call("order/listen", params("id", id), response, cb);
    }

    public static <T> void getHireDetail(String id, String userId, String type, T response, ApiCallback.ResultCallback<T> cb) {
        // id, user_id and type go as given.
        call("order/hireDetail", params("id", id, "user_id", userId, "type", type), response, cb);
    }

    public static <T> void getUserDemandList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose demands are listed.
        call("order/userList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void publishHire(String type, String workType, String time, String address, String longitude, String latitude,
                                       String moneyType, String a, String b, String c, String phone, String content,
                                       Object extra, String money, T response, ApiCallback.ResultCallback<T> cb) {
        // extra is sent as JSON; every other argument is a string sent as given, with workType as
        // work_type and moneyType as money_type.
        call("order/publishHire", params("type", type, "work_type", workType, "time", time, "address", address,
                "longitude", longitude, "latitude", latitude, "money_type", moneyType, "a", a, "b", b, "c", c,
                "phone", phone, "content", content, "extra", extra, "money", money), response, cb);
    }

    /**
     * Hires the chosen worker for a skill order.
     */
    public static <T> void publishHire(String targetId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same name as the form above, but sends a single id to order/hireWorker.
        call("order/hireWorker", params("id", targetId), response, cb);
    }

    public static <T> void publishFreight(String type, String carId, String time, String address, String longitude, String latitude,
                                          String a, String b, String c, String d, String phone, String content,
                                          Object receiveAddresses, String price, T response, ApiCallback.ResultCallback<T> cb) {
        // receiveAddresses is sent as JSON under receive, and carId as car_id.
        call("order/publishFreight", params("type", type, "car_id", carId, "time", time, "address", address,
                "longitude", longitude, "latitude", latitude, "a", a, "b", b, "c", c, "d", d, "phone", phone,
                "content", content, "receive", receiveAddresses, "price", price), response, cb);
    }

    public static <T> void getCarTypes(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("order/carTypes", params(), response, cb);
    }

    public static <T> void getFreightPrice(String carId, String longitude, String latitude, String longitudeEnd, String latitudeEnd,
                                           T response, ApiCallback.ResultCallback<T> cb) {
        // The destination goes under longitude_end and latitude_end.
        call("order/freightPrice", params("car_id", carId, "longitude", longitude, "latitude", latitude,
                "longitude_end", longitudeEnd, "latitude_end", latitudeEnd), response, cb);
    }

    public static <T> void takeOrder(String id, String userId, String type, String grab, T response, ApiCallback.ResultCallback<T> cb) {
        // grab is passed through as a string.
        call("order/take", params("id", id, "user_id", userId, "type", type, "grab", grab), response, cb);
    }

    public static <T> void requestContact(String id, String userId, int type, T response, ApiCallback.ResultCallback<T> cb) {
        // Both overloads post to order/contact; the one below leaves id out of the form
        // altogether.
        call("order/contact", params("id", id, "user_id", userId, "type", type), response, cb);
    }

    public static <T> void requestContact(String userId, int type, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only user_id and type.
        call("order/contact", params("user_id", userId, "type", type), response, cb);
    }

    public static <T> void submitFeedback(String id, int type, String content, T response, ApiCallback.ResultCallback<T> cb) {
        // The int type goes as decimal text.
        call("order/feedback", params("id", id, "type", type, "content", content), response, cb);
    }

    public static <T> void getBossList(String id, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // id names the order whose bosses are listed.
        call("order/bossList", params("id", id, "page", page), response, cb);
    }

    public static <T> void chooseBoss(String id, String agree, T response, ApiCallback.ResultCallback<T> cb) {
        // agree is passed through as a string.
        call("order/chooseBoss", params("id", id, "agree", agree), response, cb);
    }

    public static <T> void chooseHire(String orderId, String hireId, String choose, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends the order id and hire id under order_id and hire_id.
        call("order/chooseHire", params("order_id", orderId, "hire_id", hireId, "choose", choose), response, cb);
    }

    public static <T> void getHireOrderList(int type, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // type goes as decimal text, with the page.
        call("order/hireOrders", params("type", type, "page", page), response, cb);
    }

    public static <T> void requestSkillOrders(int status, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // status goes as decimal text, with the page.
        call("order/skillOrders", params("status", status, "page", page), response, cb);
    }

    public static <T> void operateOrder(String orderId, String accept, T response, ApiCallback.ResultCallback<T> cb) {
        // Hire and skill orders take the same order_id and accept fields on different paths.
        call("order/operate", params("order_id", orderId, "accept", accept), response, cb);
    }

    public static <T> void operateSkillOrder(String orderId, String accept, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as order/operate.
        call("order/operateSkill", params("order_id", orderId, "accept", accept), response, cb);
    }

    public static <T> void closeOrder(String id, String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends both id and order_id; the two close variants below take the same fields.
        call("order/close", params("id", id, "order_id", orderId), response, cb);
    }

    public static <T> void closeSkillOrder(String id, String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as order/close.
        call("order/closeSkill", params("id", id, "order_id", orderId), response, cb);
    }

    public static <T> void closeOrderAndRemove(String id, String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as order/close.
        call("order/closeRemove", params("id", id, "order_id", orderId), response, cb);
    }

    public static <T> void confirmOrder(String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only order_id.
        call("order/confirm", params("order_id", orderId), response, cb);
    }

    public static <T> void applyCompletion(String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only order_id.
        call("order/complete", params("order_id", orderId), response, cb);
    }

    public static <T> void getEvaluationInfo(int orderType, String orderId, T response, ApiCallback.ResultCallback<T> cb) {
        // orderType goes as order_type in decimal text.
        call("order/evaluationInfo", params("order_type", orderType, "order_id", orderId), response, cb);
    }

    public static <T> void commentOrder(String orderId, int star, String content, String labels, T response, ApiCallback.ResultCallback<T> cb) {
        // star goes as decimal text and labels as one joined string; commentEvaluation below sends
        // the same fields to order/evaluateSkill.
        call("order/evaluate", params("order_id", orderId, "star", star, "content", content, "labels", labels), response, cb);
    }

    public static <T> void commentEvaluation(String orderId, int star, String content, String labels, T response, ApiCallback.ResultCallback<T> cb) {
        // Same fields as order/evaluate.
        call("order/evaluateSkill", params("order_id", orderId, "star", star, "content", content, "labels", labels), response, cb);
    }

    // ---------------- 技能 ----------------

    /**
     * The skill categories.
     */
    public static <T> void getSkillList(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("skill/types", params(), response, cb);
    }

    public static <T> void getSkillList(int type, int page, String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // Adds ApiCode.latitude and longitude as they are at the moment of the call.
        call("skill/list", params("type", type, "page", page, "keyword", keyword,
                "latitude", ApiCode.latitude, "longitude", ApiCode.longitude), response, cb);
    }

    public static <T> void getSkillDetail(String skillId, String userId, T response, ApiCallback.ResultCallback<T> cb) {
        // The skill goes as id, the user as user_id.
        call("skill/detail", params("id", skillId, "user_id", userId), response, cb);
    }

    public static <T> void publishSkill(String workType, String address, String longitude, String latitude, String phone,
                                        String content, Object images, T response, ApiCallback.ResultCallback<T> cb) {
        // images is sent as JSON; the other arguments are strings sent as given.
        call("skill/publish", params("work_type", workType, "address", address, "longitude", longitude,
                "latitude", latitude, "phone", phone, "content", content, "images", images), response, cb);
    }

    public static <T> void getPhone(String skillId, String userId, int type, T response, ApiCallback.ResultCallback<T> cb) {
        // The skill goes as id, and the int type as decimal text.
        call("skill/phone", params("id", skillId, "user_id", userId, "type", type), response, cb);
    }

    public static <T> void submitHire(String skillId, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the skill id.
        call("skill/hire", params("id", skillId), response, cb);
    }

    // ---------------- 圈子、动态 ----------------

    public static <T> void getCircleList(int size, int page, String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // size and page go as decimal text; a null keyword is left out.
        call("circle/list", params("size", size, "page", page, "keyword", keyword), response, cb);
    }

    public static <T> void getUserCircleList(String userId, int page, T response, ApiCallback.ResultCallback<T> cb) {
        // user_id names whose circles are listed.
        call("circle/userList", params("user_id", userId, "page", page), response, cb);
    }

    public static <T> void getCircleDetail(String circleId, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the circle id.
        call("circle/detail", params("id", circleId), response, cb);
    }

    public static <T> void getCircleDynamicList(String circleId, int type, int page, String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // Adds ApiCode.latitude and longitude as they are at the moment of the call.
        call("circle/dynamics", params("circle_id", circleId, "type", type, "page", page, "keyword", keyword,
                "latitude", ApiCode.latitude, "longitude", ApiCode.longitude), response, cb);
    }

    public static <T> void searchCircleRecommend(int type, int page, String keyword, T response, ApiCallback.ResultCallback<T> cb) {
        // type and page go as decimal text.
        call("circle/searchRecommend", params("type", type, "page", page, "keyword", keyword), response, cb);
    }

    public static <T> void joinCircle(String circleId, T response, ApiCallback.ResultCallback<T> cb) {
        // Join, quit, follow and unfollow each send only the circle id, to their own paths.
        call("circle/join", params("id", circleId), response, cb);
    }

    public static <T> void quitCircle(String circleId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same id field as circle/join.
        call("circle/quit", params("id", circleId), response, cb);
    }

    public static <T> void followCircle(String circleId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same id field as circle/join.
        call("circle/follow", params("id", circleId), response, cb);
    }

    public static <T> void unfollowCircle(String circleId, T response, ApiCallback.ResultCallback<T> cb) {
        // Same id field as circle/join.
        call("circle/unfollow", params("id", circleId), response, cb);
    }

    public static <T> void publishCircle(String content, Object images, String address, String latitude, String longitude,
                                         T response, ApiCallback.ResultCallback<T> cb) {
        // images is sent as JSON.
        call("circle/publish", params("content", content, "images", images, "address", address,
                "latitude", latitude, "longitude", longitude), response, cb);
    }

    public static <T> void publishDynamic(String circleId, String content, Object images, String address, String latitude,
                                          String longitude, T response, ApiCallback.ResultCallback<T> cb) {
        // images is sent as JSON; circleId goes as circle_id.
        call("circle/publishDynamic", params("circle_id", circleId, "content", content, "images", images,
                "address", address, "latitude", latitude, "longitude", longitude), response, cb);
    }

    public static <T> void deleteCircle(String id, T response, ApiCallback.ResultCallback<T> cb) {
        // Sends only the id.
        call("circle/delete", params("id", id), response, cb);
    }

    // ---------------- 消息 ----------------

    public static <T> void getMessageList(String type, String page, String a, String b, PageRequest request, ApiCallback.ResultCallback<T> cb) {
        // Passes null as the response, so the type to decode comes only from the callback's type
        // argument, or is Object.
        call("message/list", params("type", type, "page", page, "a", a, "b", b), null, cb);
    }

    // ---------------- 钱包、保证金、VIP、积分 ----------------

    public static <T> void getWalletInfo(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("wallet/info", params(), response, cb);
    }

    public static <T> void getMyBalance(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("wallet/balance", params(), response, cb);
    }

    public static <T> void getWithdrawExplain(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("wallet/withdrawExplain", params(), response, cb);
    }

    public static <T> void getAuthInfo(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("wallet/authInfo", params(), response, cb);
    }

    public static <T> void withdraw(String account, String money, String payType, String type, String authCode,
                                    T response, ApiCallback.ResultCallback<T> cb) {
        // Sends the account and amount with the pay type and auth code, under pay_type and
        // auth_code.
        call("wallet/withdraw", params("account", account, "money", money, "pay_type", payType, "type", type,
                "auth_code", authCode), response, cb);
    }

    public static <T> void getRechargeRecords(int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Paged like the other lists.
        call("wallet/recharges", params("page", page), response, cb);
    }

    public static <T> void getMarginRecords(int page, T response, ApiCallback.ResultCallback<T> cb) {
        // Paged like the other lists.
        call("margin/records", params("page", page), response, cb);
    }

    public static <T> void returnMargin(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("margin/return", params(), response, cb);
    }

    /**
     * kind: "0" deposit, "1" VIP, "2" points.
     */
    public static <T> void createPayOrder(String kind, String payType, String amount, String useBalance, String goodsId,
                                          T response, ApiCallback.ResultCallback<T> cb) {
        // All five fields are strings sent as given; useBalance goes as use_balance.
        call("pay/create", params("kind", kind, "pay_type", payType, "amount", amount, "use_balance", useBalance,
                "goods_id", goodsId), response, cb);
    }

    public static <T> void getVipStatus(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("vip/status", params(), response, cb);
    }

    public static <T> void getVipPriceList(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("vip/prices", params(), response, cb);
    }

    public static <T> void getJifenList(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("jifen/packages", params(), response, cb);
    }

    public static <T> void getJifenRecords(int type, T response, ApiCallback.ResultCallback<T> cb) {
        // type goes as decimal text.
        call("jifen/records", params("type", type), response, cb);
    }

    // ---------------- 其它 ----------------

    public static <T> void getAboutContent(T response, ApiCallback.ResultCallback<T> cb) {
        // Sends an empty form.
        call("app/about", params(), response, cb);
    }

    public static <T> void feedback(Object images, String type, String content, T response, ApiCallback.ResultCallback<T> cb) {
        // images is sent as JSON.
        call("app/feedback", params("images", images, "type", type, "content", content), response, cb);
    }

    public static <T> void report(Object images, String content, String targetId, String targetType, String otherId,
                                  String reasonId, T response, ApiCallback.ResultCallback<T> cb) {
        // images is sent as JSON; reasonId goes as report_id.
        call("app/report", params("images", images, "content", content, "target_id", targetId,
                "target_type", targetType, "other_id", otherId, "report_id", reasonId), response, cb);
    }

    /**
     * Uploads one image as multipart; data carries the stored image's url.
     */
    public static <T> void uploadImage(File file, T response, ApiCallback.ResultCallback<T> cb) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        // send adds the token and handles the answer the same way as for form calls.
        send("file/upload", body, response, cb);
    }
}

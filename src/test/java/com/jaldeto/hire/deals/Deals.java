package com.jaldeto.hire.deals;

import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.home.Market;

import api.ApiClient;
import model.HireWorker;

/**
 * Helpers of the deals and orders tests: ids of published things, deals made straight through
 * ApiClient.
 */
public final class Deals {

    /** What publish and take calls answer. */
    public static class Ids {
        public String id;
        public String orderId;
    }

    /** The logged-in user publishes a hire order; its id. */
    public static String hire(String content) {
        Market.hire(content, 30.0, 120.0);
        for (HireWorker row : orders(true, 0).dataList) {
            if (content.equals(row.content)) {
                return row.id;
            }
        }
        throw new AssertionError("not published: " + content);
    }

    /** The logged-in user publishes a skill; its id. */
    public static String skill(String content) {
        Market.skill(content);
        SkillListResponse found = (SkillListResponse) TestServer.call(new SkillListResponse(), (r, cb) -> ApiClient.getSkillList(0, 1, content, r, cb));
        return found.dataList.get(0).id;
    }

    /** The logged-in user takes this order; the deal's id. */
    public static String take(String orderId) {
        return ((Ids) takeAnswer(orderId)).orderId;
    }

    /** What taking this order answers: Ids or an ApiError. */
    public static Object takeAnswer(String orderId) {
        return TestServer.call(new Ids(), (r, cb) -> ApiClient.takeOrder(orderId, "", "1", "1", r, cb));
    }

    /** The logged-in user hires this skill's worker; the deal's id. */
    public static String hireSkill(String skillId) {
        return ((Ids) TestServer.call(new Ids(), (r, cb) -> ApiClient.submitHire(skillId, r, cb))).orderId;
    }

    /** The answer of a call that answers nothing but success, or its ApiError. */
    public static Object done(java.util.function.BiConsumer<BaseResponse, api.ApiCallback.ResultCallback<BaseResponse>> request) {
        return TestServer.call(new BaseResponse(), request);
    }

    /** The logged-in boss's order lists by tab, or the worker's (skill) ones. */
    public static OrderListResponse orders(boolean asBoss, int tab) {
        return (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> {
            if (asBoss) {
                ApiClient.getHireOrderList(tab, 1, r, cb);
            } else {
                ApiClient.requestSkillOrders(tab, 1, r, cb);
            }
        });
    }

    /**
     * A boss's order taken by a worker and chosen: in progress; logged in as the worker at the end.
     * Answers {order id, deal id}.
     */
    public static String[] dealInProgress(String boss, String worker, String content) {
        TestServer.login(boss);
        String order = hire(content);
        TestServer.login(worker);
        String deal = take(order);
        TestServer.login(boss);
        done((r, cb) -> ApiClient.chooseHire(order, deal, "true", r, cb));
        TestServer.login(worker);
        return new String[]{order, deal};
    }

    public static HireWorker bean(String id, String userId) {
        HireWorker bean = new HireWorker();
        bean.id = id;
        bean.user_id = userId;
        return bean;
    }
}

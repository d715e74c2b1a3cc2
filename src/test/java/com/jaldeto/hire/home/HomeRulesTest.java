package com.jaldeto.hire.home;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.fragment.HomeHireFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ApiClient;
import api.ApiError;
import common.ApiCode;
import model.HireWorker;
import model.SkillBean;
import model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the home lists and the deals over an order rest on: paging, sorting, taking, choosing,
 * finishing and evaluating.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
        Market.allowTaps();
    }

    private static OrderListResponse orders(int type, int sort, int page, String keyword) {
        return (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(type, sort, page, keyword, r, cb));
    }

    private static List<String> texts(OrderListResponse list) {
        List<String> texts = new ArrayList<>();
        for (HireWorker order : list.dataList) {
            texts.add(order.text);
        }
        return texts;
    }

    @Test
    public void listsPageUntilTheLastPageAndTheHireTabLoadsMoreAtTheEnd() {
        TestServer.login("13800007101");
        for (int i = 1; i <= 12; i++) {
            Market.hire("翻页" + i + "号7101", 30.0, 120.0);
        }
        OrderListResponse first = orders(1, 3, 1, "号7101");
        assertEquals(10, first.dataList.size());
        assertEquals("翻页12号7101", first.dataList.get(0).text);
        assertTrue(first.hasMore());
        OrderListResponse last = orders(1, 3, 2, "号7101");
        assertEquals(2, last.dataList.size());
        assertFalse(last.hasMore());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Market.fragment(main, HomeHireFragment.class).getView().findViewById(R.id.custom_recycler_view);
        TestServer.waitFor(() -> Market.texts(list, R.id.tv_desc).contains("翻页12号7101"));
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        TestServer.waitFor(() -> {
            Market.texts(list, R.id.tv_desc);
            return list.getAdapter().getItemCount() > firstPage;
        });
    }

    @Test
    public void nearSortsByDistanceFromWhereTheCallerPublishedAndFocusNeedsAFollow() {
        ApiCode.latitude = null; // no located position: the server measures from the last publication
        ApiCode.longitude = null;
        UserInfo boss = TestServer.login("13800007111");
        Market.hire("远处7111", 31.0, 120.0);
        Market.hire("近处7111", 30.01, 120.0);
        TestServer.login("13800007112");
        assertEquals("", orders(1, 2, 1, "7111").dataList.get(0).distance);
        Market.hire("我的位置7112", 30.0, 120.0);
        OrderListResponse near = orders(1, 2, 1, "处7111");
        assertEquals("[近处7111, 远处7111]", texts(near).toString());
        assertEquals("1.1", near.dataList.get(0).distance);

        assertTrue(orders(1, 1, 1, "处7111").dataList.isEmpty());
        Market.call(new PublishResponse(), (r, cb) -> ApiClient.follow(boss.id, "1", r, cb));
        assertEquals(2, orders(1, 1, 1, "处7111").dataList.size());
    }

    @Test
    public void aDealGoesFromTakenToChosenToFinishedAndIsEvaluatedOnce() {
        TestServer.login("13800007121");
        Market.hire("修屋顶7121", 30.0, 120.0);
        HireWorker order = orders(1, 3, 1, "修屋顶7121").dataList.get(0);
        ApiError own = (ApiError) take(order);
        assertEquals("不能接自己发布的订单", own.message);

        UserInfo worker = TestServer.login("13800007122");
        assertTrue(take(order) instanceof BaseResponse);
        assertEquals("您已接过此单", ((ApiError) take(order)).message);
        TestServer.login("13800007123");
        take(order);
        // a user without VIP takes three orders a day
        for (int i = 0; i < 2; i++) {
            TestServer.login("13800007121");
            Market.hire("再招" + i + "7121", 30.0, 120.0);
            TestServer.login("13800007123");
            take(orders(1, 3, 1, "再招" + i + "7121").dataList.get(0));
        }
        TestServer.login("13800007121");
        Market.hire("第四单7121", 30.0, 120.0);
        TestServer.login("13800007123");
        assertEquals(ApiCode.ORDER_LIMIT, ((ApiError) take(orders(1, 3, 1, "第四单7121").dataList.get(0))).code);

        // the boss chooses the first worker: the other is refused and the order leaves the lists
        TestServer.login("13800007121");
        OrderListResponse applicants = (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.publishHire(order.id, r, cb));
        assertEquals(2, applicants.dataList.size());
        HireWorker chosen = applicants.dataList.get(0);
        assertEquals(worker.id, chosen.user_id);
        ok((r, cb) -> ApiClient.chooseHire(order.id, chosen.id, "true", r, cb));
        assertTrue(orders(1, 3, 1, "修屋顶7121").dataList.isEmpty());
        assertEquals(1, hireOrders(1).dataList.size());

        // the worker asks to finish, the boss agrees, each evaluates the other once
        TestServer.login("13800007122");
        String dealId = chosen.id;
        assertEquals("订单状态已变化", ((ApiError) Market.call(new BaseResponse(), (r, cb) -> ApiClient.commentOrder(dealId, 5, "好", "", r, cb))).message);
        ok((r, cb) -> ApiClient.applyCompletion(dealId, r, cb));
        TestServer.login("13800007121");
        assertEquals(5, hireOrders(1).dataList.get(0).status);
        ok((r, cb) -> ApiClient.operateOrder(dealId, "true", r, cb));
        HireWorker finished = deal(hireOrders(2), dealId);
        assertEquals(3, finished.status);
        assertFalse(finished.score_flag);
        ok((r, cb) -> ApiClient.commentOrder(dealId, 4, "干得不错", "", r, cb));
        assertEquals("您已评价过该订单", ((ApiError) Market.call(new BaseResponse(), (r, cb) -> ApiClient.commentOrder(dealId, 5, "再评", "", r, cb))).message);
        assertTrue(deal(hireOrders(2), dealId).score_flag);
        CommentListResponse evaluations = (CommentListResponse) Market.call(new CommentListResponse(), (r, cb) -> ApiClient.getCommentList(worker.id, 1, r, cb));
        assertEquals("干得不错", evaluations.dataList.get(0).content);
        assertEquals(4, evaluations.dataList.get(0).score);

        TestServer.login("13800007123");
        OrderListResponse refused = (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.requestSkillOrders(2, 1, r, cb));
        assertEquals(4, refused.dataList.get(refused.dataList.size() - 1).status);
    }

    @Test
    public void aSkillIsHiredOnTheWorkersChoiceAndCollectedOnce() {
        UserInfo worker = TestServer.login("13800007131");
        Market.skill("砌墙能手7131");
        SkillBean skill = ((SkillListResponse) Market.call(new SkillListResponse(), (r, cb) -> ApiClient.getSkillList(0, 1, "砌墙能手7131", r, cb))).dataList.get(0);
        assertEquals("不能雇佣自己", ((ApiError) Market.call(new BaseResponse(), (r, cb) -> ApiClient.submitHire(skill.id, r, cb))).message);

        TestServer.login("13800007132");
        ok((r, cb) -> ApiClient.submitHire(skill.id, r, cb));
        assertEquals("已提交雇佣，请等待技工确认", ((ApiError) Market.call(new BaseResponse(), (r, cb) -> ApiClient.submitHire(skill.id, r, cb))).message);
        ok((r, cb) -> ApiClient.collect("3", skill.id, worker.id, r, cb));
        SkillBean seen = (SkillBean) Market.call(new SkillBean(), (r, cb) -> ApiClient.getSkillDetail(skill.id, worker.id, r, cb));
        assertTrue(seen.collection_flag);
        assertEquals(1, seen.view_num);
        ok((r, cb) -> ApiClient.cancelCollect("3", skill.id, r, cb));
        assertTrue(((SkillListResponse) Market.call(new SkillListResponse(), (r, cb) -> ApiClient.getCollectionList("3", 1, r, cb))).dataList.isEmpty());

        TestServer.login("13800007131");
        OrderListResponse waiting = (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.requestSkillOrders(0, 1, r, cb));
        assertEquals(skill.id, waiting.dataList.get(0).id);
        OrderListResponse bosses = (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.getBossList(skill.id, 1, r, cb));
        String dealId = bosses.dataList.get(0).id;
        ok((r, cb) -> ApiClient.chooseBoss(dealId, "true", r, cb));
        ok((r, cb) -> ApiClient.confirmOrder(dealId, r, cb));
        TestServer.login("13800007132");
        ok((r, cb) -> ApiClient.operateSkillOrder(dealId, "true", r, cb));
        ok((r, cb) -> ApiClient.commentEvaluation(dealId, 5, "准时", "", r, cb));
        assertEquals(0, deal(hireOrders(2), dealId).type);
    }

    private static Object take(HireWorker order) {
        return Market.call(new BaseResponse(), (r, cb) -> ApiClient.takeOrder(order.id, order.user_id, "1", "1", r, cb));
    }

    private static HireWorker deal(OrderListResponse list, String dealId) {
        for (HireWorker row : list.dataList) {
            if (row.orderId.equals(dealId)) {
                return row;
            }
        }
        throw new AssertionError("no deal " + dealId);
    }

    private static OrderListResponse hireOrders(int tab) {
        return (OrderListResponse) Market.call(new OrderListResponse(), (r, cb) -> ApiClient.getHireOrderList(tab, 1, r, cb));
    }

    private static void ok(java.util.function.BiConsumer<BaseResponse, api.ApiCallback.ResultCallback<BaseResponse>> call) {
        Object answer = Market.call(new BaseResponse(), call);
        assertTrue(String.valueOf(answer instanceof ApiError ? ((ApiError) answer).message : ""), answer instanceof BaseResponse);
    }
}

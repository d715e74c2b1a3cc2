/*
 * Checks the rules of deal states behind the order lists, using the tab, row, shown and
 * waitForTexts helpers imported from OrdersJobsTest. Each test builds deals under several logins,
 * then acts either through a screen or straight through an ApiClient call wrapped in Deals.done. A
 * refused call comes back from Deals.done as an ApiError, so refusals are asserted by type or by
 * its message rather than by a thrown exception. Checks then read the list texts and the status
 * the server reports through Deals.orders.
 */
package com.jaldeto.hire.orders;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.deals.Deals;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.OrderHireActivity;
import com.jaldeto.hire.ui.activity.OrderSkillActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import api.ApiError;
import model.UserInfo;

import static com.jaldeto.hire.orders.OrdersJobsTest.row;
import static com.jaldeto.hire.orders.OrdersJobsTest.shown;
import static com.jaldeto.hire.orders.OrdersJobsTest.tab;
import static com.jaldeto.hire.orders.OrdersJobsTest.waitForTexts;
import static com.jaldeto.hire.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the deal states behind the order lists: refusing a request to finish, withdrawing
 * and refusing waiting deals, what may not be closed, a skill deal from hire to rating.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
    }

    @Test
    public void bossRefusesTheRequestToFinishAndItGoesBackInProgress() {
        String[] deal = Deals.dealInProgress("15600004001", "15600004002", "通下水4001");
        Deals.done((r, cb) -> ApiClient.applyCompletion(deal[1], r, cb));
        // A second request to finish on the same deal is refused while the first one is pending.
        assertTrue(Deals.done((r, cb) -> ApiClient.applyCompletion(deal[1], r, cb)) instanceof ApiError);
        TestServer.login("15600004001");
        OrderHireActivity screen = TestServer.open(OrderHireActivity.class, new Intent().putExtra("order_status", 2));
        RecyclerView going = tab(screen, 1);
        waitForTexts(going, R.id.tv_close, "拒绝");
        // The boss sees 拒绝 in tv_close and a status line starting with 向你申请完工还剩.
        assertTrue(shown(going, R.id.tv_status).get(0).startsWith("向你申请完工还剩"));
        click(row(going, R.id.tv_desc, "通下水4001").findViewById(R.id.tv_close));
        waitForTexts(going, R.id.tv_look, "完工提交");
        // After 拒绝 the row offers 完工提交 again and the server reports status 1 for the deal.
        assertEquals(1, Deals.orders(true, 1).dataList.get(0).status);
        // refusing only answers a request to finish
        assertTrue(Deals.done((r, cb) -> ApiClient.operateOrder(deal[1], "false", r, cb)) instanceof ApiError);
    }

    @Test
    public void bossWithdrawsAWaitingHireAndTheWorkerRefusesTheRest() {
        // The skill belongs to the first account and two other accounts hire it, so it has two
        // waiting deals.
        TestServer.login("15600004101");
        String skill = Deals.skill("电焊4101");
        TestServer.login("15600004102");
        Deals.hireSkill(skill);
        TestServer.login("15600004103");
        Deals.hireSkill(skill);

        // The last login hired the skill; closing its waiting row through tv_close3 withdraws that
        // hire and empties this boss's waiting tab.
        OrderHireActivity boss = TestServer.open(OrderHireActivity.class, new Intent());
        RecyclerView waiting = tab(boss, 0);
        waitForTexts(waiting, R.id.tv_desc3, "电焊4101");
        click(row(waiting, R.id.tv_desc3, "电焊4101").findViewById(R.id.tv_close3));
        waitForTexts(waiting, R.id.tv_desc3);

        TestServer.login("15600004101");
        OrderSkillActivity worker = TestServer.open(OrderSkillActivity.class, new Intent());
        RecyclerView asked = tab(worker, 0);
        waitForTexts(asked, R.id.tv_desc3, "电焊4101");
        ShadowToast.reset(); // the boss's close above showed the same toast
        click(row(asked, R.id.tv_desc3, "电焊4101").findViewById(R.id.tv_close3));
        TestServer.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        // Refusing the remaining hire leaves Deals.orders(false, 0) empty for the worker.
        assertTrue(Deals.orders(false, 0).dataList.isEmpty());

        TestServer.login("15600004102");
        RecyclerView refused = tab(TestServer.open(OrderHireActivity.class, new Intent()), 2);
        // The refused hirer finds the deal in the finished tab marked 被拒绝, while the hirer who
        // withdrew has nothing in tab 2.
        waitForTexts(refused, R.id.tv_status3, "被拒绝");
        TestServer.login("15600004103");
        assertTrue(Deals.orders(true, 2).dataList.isEmpty());
    }

    @Test
    public void onlyOwnOpenOrdersAndWaitingDealsClose() {
        String[] deal = Deals.dealInProgress("15600004201", "15600004202", "修窗4201");
        Object inProgress = Deals.done((r, cb) -> ApiClient.closeOrder(deal[0], deal[1], r, cb));
        // The server's message for closing a deal in progress is checked word for word.
        assertEquals("订单进行中，不能关闭", ((ApiError) inProgress).message);
        TestServer.login("15600004201");
        String open = Deals.hire("修门4201");
        TestServer.login("15600004202");
        // Passing "0" in place of a deal id, the worker may close neither the boss's open order
        // nor the order behind the deal in progress.
        assertTrue(Deals.done((r, cb) -> ApiClient.closeOrder(open, "0", r, cb)) instanceof ApiError);
        assertTrue(Deals.done((r, cb) -> ApiClient.closeOrder(deal[0], "0", r, cb)) instanceof ApiError);
    }

    @Test
    public void skillDealGoesFromHireToTheWorkersRating() {
        // The worker's UserInfo is kept so the comments about him can be fetched by id at the end.
        UserInfo worker = TestServer.login("15600004301");
        String skill = Deals.skill("做橱柜4301");
        TestServer.login("15600004302");
        String deal = Deals.hireSkill(skill);
        TestServer.login("15600004301");
        // The worker accepts the hire by calling chooseBoss with "true", which puts the deal in
        // his in-progress tab.
        Deals.done((r, cb) -> ApiClient.chooseBoss(deal, "true", r, cb));
        OrderSkillActivity mine = TestServer.open(OrderSkillActivity.class, new Intent().putExtra("order_status", 2));
        RecyclerView going = tab(mine, 1);
        waitForTexts(going, R.id.tv_look3, "申请完工");
        click(row(going, R.id.tv_desc3, "做橱柜4301").findViewById(R.id.tv_look3));
        waitForTexts(going, R.id.tv_look3, "提交成功");

        TestServer.login("15600004302");
        OrderHireActivity screen = TestServer.open(OrderHireActivity.class, new Intent().putExtra("order_status", 2));
        RecyclerView bossGoing = tab(screen, 1);
        waitForTexts(bossGoing, R.id.tv_look3, "同意");
        // The boss's 同意 takes the row out of his in-progress tab and puts it in the finished tab
        // with a 评价 button.
        click(row(bossGoing, R.id.tv_desc3, "做橱柜4301").findViewById(R.id.tv_look3));
        waitForTexts(bossGoing, R.id.tv_desc3);
        RecyclerView finished = tab(screen, 2);
        waitForTexts(finished, R.id.tv_evaluation3, "评价");
        click(row(finished, R.id.tv_desc3, "做橱柜4301").findViewById(R.id.tv_evaluation3));
        // The evaluation screen is opened with the intent the 评价 tap started, so it rates this
        // deal; tv_object names the worker as the one rated.
        EvaluationActivity rate = TestServer.open(EvaluationActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("评价服务你的技工", TestServer.text(rate, R.id.tv_object));
        ((EditText) rate.findViewById(R.id.et_content)).setText("橱柜结实4301");
        click(rate.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // Page 1 of the worker's comments is fetched into a fresh CommentListResponse; its first
        // entry carries the typed text and a score of 5, though the test chose no score.
        CommentListResponse got = (CommentListResponse) TestServer.call(new CommentListResponse(),
                (r, cb) -> ApiClient.getCommentList(worker.id, 1, r, cb));
        assertEquals("橱柜结实4301", got.dataList.get(0).content);
        assertEquals(5, got.dataList.get(0).score);
    }
}

/*
 * Robolectric tests that drive the deal rules end to end against the TestServer started before
 * each test. Helpers from Deals and Market publish, take and hire, and TestServer.login switches
 * which user the following calls act as. The detail, choice and rating screens are opened and
 * driven through their views. Server refusals come back as ApiError answers whose code or message
 * is asserted, while refusals in the UI show up as a started activity, a toast or a dialog. Each
 * test uses its own phone numbers and text suffixes, so its orders can be told apart from those of
 * other tests.
 */
package com.jaldeto.hire.deals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.home.Market;
import com.jaldeto.hire.ui.activity.ChooseHireActivity;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;
import com.jaldeto.hire.ui.activity.RealAuthActivity;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;
import com.jaldeto.hire.ui.activity.VipActivity;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import api.ApiError;
import dialog.BottomDialog;
import dialog.ConfirmDialog;
import model.UserInfo;

import static com.jaldeto.hire.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the details and deals rest on: who may take or hire what and how often, choosing one
 * worker, rating only finished deals once, the real-name check, collecting twice.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsRulesTest {

    @Before
    public void setUp() {
        // Runs before every test; the logins, helpers and screens below all need the server
        // started.
        TestServer.start();
    }

    /**
     * Reads the error code of a refused call. The answer must be an ApiError, so a call that
     * succeeds where a refusal is expected fails the test here with a ClassCastException.
     */
    private static int code(Object answer) {
        return ((ApiError) answer).code;
    }

    @Test
    public void takingIsRefusedForOwnOrderTwiceAndPastTheDailyLimit() {
        // The boss publishes four orders. Taking one of them while still logged in as the boss is
        // refused with 10001.
        UserInfo boss = TestServer.login("15600003001");
        String[] orders = new String[4];
        for (int i = 0; i < orders.length; i++) {
            orders[i] = Deals.hire("搬砖300" + i);
        }
        assertEquals(10001, code(Deals.takeAnswer(orders[0])));
        // A second user takes order 0. Taking it again is refused with the same code, and the user
        // then takes orders 1 and 2, which makes three takes.
        TestServer.login("15600003002");
        Deals.take(orders[0]);
        assertEquals(10001, code(Deals.takeAnswer(orders[0])));
        Deals.take(orders[1]);
        Deals.take(orders[2]);

        // After those three takes, sliding the seek bar on the fourth order to the end starts
        // VipActivity. The slider's label goes back to 右滑接单 and the bar stays enabled.
        HireDetailActivity detail = TestServer.open(HireDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(orders[3], boss.id)));
        ((SeekBar) detail.findViewById(R.id.seekBar)).setProgress(100);
        TestServer.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(VipActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals("右滑接单", TestServer.text(detail, R.id.tv_seek));
        assertTrue(detail.findViewById(R.id.seekBar).isEnabled());
    }

    @Test
    public void hiringASkillAgainWaitsForTheWorkerAndOwnSkillIsRefused() {
        // The worker's own skill cannot be hired by the worker: submitHire answers with 10001. A
        // second user then hires it once through Deals.
        UserInfo worker = TestServer.login("15600003101");
        String skill = Deals.skill("抹灰3101");
        assertEquals(10001, code(TestServer.call(new Deals.Ids(), (r, cb) -> ApiClient.submitHire(skill, r, cb))));
        TestServer.login("15600003102");
        Deals.hireSkill(skill);

        SkillDetailActivity detail = TestServer.open(SkillDetailActivity.class,
                new Intent().putExtra("id", skill).putExtra("user_id", worker.id));
        // Waiting for the description makes sure the skill has loaded before the slide.
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_desc).equals("抹灰3101"));
        ((SeekBar) detail.findViewById(R.id.seekBar)).setProgress(100);
        // Sliding on a skill this user has already hired shows a dialog with a close button, while
        // the label returns to 右滑雇佣 and the bar stays enabled.
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_seek).equals("右滑雇佣"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_close) != null);
        assertTrue(detail.findViewById(R.id.seekBar).isEnabled());
    }

    @Test
    public void choosingOneWorkerRefusesTheOthersAndTakesTheOrderOffTheLists() {
        // One boss order is taken by three workers in turn, and then the boss logs in again to
        // choose among them.
        TestServer.login("15600003201");
        String order = Deals.hire("拉线3201");
        String[] phones = {"15600003202", "15600003203", "15600003204"};
        for (String phone : phones) {
            TestServer.login(phone);
            Deals.take(order);
        }
        TestServer.login("15600003201");
        ChooseHireActivity hires = TestServer.open(ChooseHireActivity.class, new Intent().putExtra("id", order));
        RecyclerView list = hires.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> TestServer.texts(list, R.id.tv_name).size() == 3);
        // Refusing the first row leaves two candidates. Agreeing to the new first row hires that
        // worker and empties the list, because the remaining candidate is refused as well.
        click(list.getChildAt(0).findViewById(R.id.iv_delete));
        TestServer.waitFor(() -> "拒绝雇佣".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> TestServer.texts(list, R.id.tv_name).size() == 2);
        click(list.getChildAt(0).findViewById(R.id.tv_agree));
        TestServer.waitFor(() -> "雇佣成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> TestServer.texts(list, R.id.tv_name).isEmpty());

        // The order no longer appears in the open hire list when searched by its text.
        OrderListResponse open = (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(1, 3, 1, "拉线3201", r, cb));
        assertTrue(open.dataList.isEmpty());
        int[] statuses = new int[3];
        for (int i = 0; i < phones.length; i++) {
            TestServer.login(phones[i]);
            // Each worker reads their own list. phones[1] is the worker who ends up hired, so its
            // list is queried with 1 and the others with 2. The statuses come out as 4 for the two
            // refused workers and 1 for the hired one.
            OrderListResponse mine = Deals.orders(false, i == 1 ? 1 : 2);
            statuses[i] = mine.dataList.get(0).status;
        }
        assertEquals("[4, 1, 4]", java.util.Arrays.toString(statuses));
        // Once a worker has been chosen, any further take is refused with 10001.
        assertEquals(10001, code(Deals.takeAnswer(order)));
    }

    @Test
    public void ratingNeedsTextAFinishedDealAndHappensOncePerSide() {
        // deal[1] is the order id passed to every screen and call below.
        String[] deal = Deals.dealInProgress("15600003301", "15600003302", "换锁3301");
        EvaluationActivity rate = TestServer.open(EvaluationActivity.class,
                new Intent().putExtra("orderId", deal[1]).putExtra("type", 1).putExtra("isBoss", true));
        assertEquals("评价你服务的老板", TestServer.text(rate, R.id.tv_object));
        // Waits for the grid's adapter to fill before the first submit.
        TestServer.waitFor(() -> ((android.widget.GridView) rate.findViewById(R.id.gridView)).getAdapter().getCount() > 0);
        // Submitting without text is stopped on the screen with a toast. With text but an
        // unfinished deal, the server refuses with 订单状态已变化 and the screen stays open.
        click(rate.findViewById(R.id.tv_submit));
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.et_content)).setText("老板爽快3301");
        click(rate.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "订单状态已变化".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rate.isFinishing());

        // applyCompletion is sent under the current login, the first user then confirms with
        // operateOrder "true", and the second user logs back in before rating again on the same
        // open screen.
        Deals.done((r, cb) -> ApiClient.applyCompletion(deal[1], r, cb));
        TestServer.login("15600003301");
        Deals.done((r, cb) -> ApiClient.operateOrder(deal[1], "true", r, cb));
        TestServer.login("15600003302");
        StarLinearLayout stars = rate.findViewById(R.id.starLinearLayout);
        // Tapping the second star sets the level text to 一般, and this time the submit succeeds.
        click(stars.getChildAt(1));
        assertEquals("一般", TestServer.text(rate, R.id.tv_level));
        click(rate.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second comment on the same order is refused with a message, and the first order in the
        // user's list now has score_flag set.
        Object again = Deals.done((r, cb) -> ApiClient.commentOrder(deal[1], 5, "再评3301", "", r, cb));
        assertEquals("您已评价过该订单", ((ApiError) again).message);
        assertTrue(Deals.orders(false, 2).dataList.get(0).score_flag);
    }

    @Test
    public void freightIsAcceptedOnlyWithRealName() {
        // The boss publishes a freight order and takes its id from the first entry of
        // Deals.orders(true, 0).
        UserInfo boss = TestServer.login("15600003401");
        Market.freight("运砂3401", "码头3401");
        String order = Deals.orders(true, 0).dataList.get(0).id;
        TestServer.login("15600003402");
        // A freshly logged-in user slides to accept, which starts RealAuthActivity, and that
        // user's list from Deals.orders(false, 0) stays empty.
        FreightDetailActivity detail = TestServer.open(FreightDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(order, boss.id)));
        ((SeekBar) detail.findViewById(R.id.seekBar)).setProgress(100);
        assertEquals(RealAuthActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Deals.orders(false, 0).dataList.isEmpty());
    }

    @Test
    public void afterACallTheFeedbackSheetNeedsAChoice() {
        // allowTaps is called before the screen is built. The screen is kept as a controller so
        // that its lifecycle can be driven later.
        UserInfo boss = TestServer.login("15600003601");
        String order = Deals.hire("挂画3601");
        TestServer.login("15600003602");
        TestServer.allowTaps();
        ActivityController<HireDetailActivity> screen = Robolectric.buildActivity(HireDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(order, boss.id))).setup();
        HireDetailActivity detail = screen.get();
        // Tapping the phone icon asks for confirmation in a ConfirmDialog, and confirming it
        // starts an ACTION_DIAL intent.
        click(detail.findViewById(R.id.iv_phone));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertEquals(Intent.ACTION_DIAL, shadowOf(detail).getNextStartedActivity().getAction());
        // Pausing and resuming, as when the user comes back from the dialler, leaves the feedback
        // BottomDialog as the latest dialog.
        screen.pause().resume();
        BottomDialog sheet = (BottomDialog) ShadowDialog.getLatestDialog();
        // Choosing yidacheng alone and confirming is refused with 请至少选择一项. Adding dacheng1 lets
        // the feedback through, and the sheet closes.
        click(sheet.getView(R.id.yidacheng));
        click(sheet.getView(R.id.feedback_ok));
        assertEquals("请至少选择一项", ShadowToast.getTextOfLatestToast());
        click(sheet.getView(R.id.dacheng1));
        click(sheet.getView(R.id.feedback_ok));
        TestServer.waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void collectingAgainUncollects() {
        UserInfo boss = TestServer.login("15600003501");
        String order = Deals.hire("贴墙纸3501");
        TestServer.login("15600003502");
        HireDetailActivity detail = TestServer.open(HireDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(order, boss.id)));
        // Waits for the order's description before tapping collect.
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_desc).equals("贴墙纸3501"));
        // The same tv_collection tap toggles. The first tap collects the order, which then heads
        // the collection list, and the second tap uncollects it, leaving the list empty.
        click(detail.findViewById(R.id.tv_collection));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        OrderListResponse collected = (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getCollectionList("1", 1, r, cb));
        assertEquals(order, collected.dataList.get(0).id);
        click(detail.findViewById(R.id.tv_collection));
        TestServer.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        collected = (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getCollectionList("1", 1, r, cb));
        assertTrue(collected.dataList.isEmpty());
    }
}

/*
 * Tests the deal screens end to end against the server. Each test logs users in by phone,
 * publishes or takes work through Deals and ApiClient, and opens a screen with Robolectric. It
 * then waits until the server's answer is shown, taps, and checks texts, toasts, dialogs, started
 * screens and the server's lists. Users are switched by logging in again, since calls go out as
 * the last stored user. Phones and contents carry each test's own number, so the rows a test looks
 * for are its own.
 */
package com.jaldeto.hire.deals;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.home.Market;
import com.jaldeto.hire.ui.activity.ChooseBossActivity;
import com.jaldeto.hire.ui.activity.ChooseHireActivity;
import com.jaldeto.hire.ui.activity.ContactUserActivity;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;
import com.jaldeto.hire.ui.activity.MapViewActivity;
import com.jaldeto.hire.ui.activity.ReportActivity;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;
import com.jaldeto.hire.ui.activity.SkillDetailCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import api.ApiClient;
import common.ApiCode;
import dialog.BottomDialog;
import dialog.ConfirmDialog;
import model.HireWorker;
import model.ReportType;
import model.UserInfo;

import static com.jaldeto.hire.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hire, skill and freight details, choosing the worker or the boss, contacts,
 * rating and reporting.
 */
@RunWith(RobolectricTestRunner.class)
public class DealsJobsTest {

    /**
     * Starts the server once and resets the base URL, which an earlier test may have changed.
     */
    @Before
    public void setUp() {
        TestServer.start();
    }

    /**
     * Drags the seek bar in two steps, to 50 and then to 100, as a right swipe would; the tests
     * expect the take or hire to follow.
     */
    private static void slide(android.app.Activity activity) {
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(50);
        ((SeekBar) activity.findViewById(R.id.seekBar)).setProgress(100);
    }

    private static RecyclerView list(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void hireDetailShowsCollectsCallsMapsAndTakesBySliding() {
        UserInfo boss = TestServer.login("15600001601");
        String order = Deals.hire("铺地板1601");
        TestServer.login("15600001602");
        // The detail gets only the order id and the boss's user id in its bean, so the test waits
        // on the description, which appears once the server's answer is shown.
        HireDetailActivity detail = TestServer.open(HireDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(order, boss.id)));
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_desc).equals("铺地板1601"));
        assertEquals("右滑接单", TestServer.text(detail, R.id.tv_seek));
        assertEquals("", TestServer.text(detail, R.id.tv_success));
        assertEquals("木工", TestServer.text(detail, R.id.tv_job));

        // Collect, phone and address taps are checked in turn: a success toast, a confirm dialog,
        // and a started map screen.
        click(detail.findViewById(R.id.tv_collection));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.iv_phone));
        TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        click(detail.findViewById(R.id.iv_address));
        assertEquals(MapViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A full slide takes the order: the label changes, the order button turns off, and the
        // order heads the worker's own list.
        slide(detail);
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_seek).equals("接单成功"));
        assertFalse(detail.findViewById(R.id.tv_order).isEnabled());
        assertEquals(order, Deals.orders(false, 0).dataList.get(0).id);
    }

    @Test
    public void skillDetailShowsTakesCommentsCollectsAndHires() {
        UserInfo worker = TestServer.login("15600001701");
        String skill = Deals.skill("修水管1701");
        TestServer.login("15600001702");
        // The skill detail is opened by the skill's id and its owner's user id, by a different
        // user than the owner.
        Intent intent = new Intent().putExtra("id", skill).putExtra("user_id", worker.id);
        SkillDetailActivity detail = TestServer.open(SkillDetailActivity.class, intent);
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_desc).equals("修水管1701"));

        // Robolectric only records a started screen, so the test opens the comment screen itself
        // with the recorded intent.
        click(detail.findViewById(R.id.tv_comment));
        Intent toComment = shadowOf(detail).getNextStartedActivity();
        assertEquals(SkillDetailCommentActivity.class.getName(), toComment.getComponent().getClassName());
        SkillDetailCommentActivity comments = TestServer.open(SkillDetailCommentActivity.class, toComment);
        // The comment screen shows the skill's description as well.
        TestServer.waitFor(() -> TestServer.text(comments, R.id.tv_desc).equals("修水管1701"));
        ((EditText) comments.findViewById(R.id.et_comment)).setText("水管修得好1701");
        click(comments.findViewById(R.id.tv_comment_submit));
        // After submitting, the list must hold exactly the one new comment.
        TestServer.waitFor(() -> TestServer.texts(list(comments, R.id.custom_recycler_view), R.id.tv_content)
                .equals(Collections.singletonList("水管修得好1701")));
        // the skill's owner reports the comment: the report names the comment, not only its author
        TestServer.login("15600001701");
        // The owner's path to reporting: a long press on the row opens an action sheet, its report
        // item opens the reasons, and the first reason starts the report screen with a ReportType.
        RecyclerView commentList = list(comments, R.id.custom_recycler_view);
        commentList.getChildAt(0).performLongClick();
        click(((BottomDialog) ShadowDialog.getLatestDialog()).getView(R.id.tv_report));
        click(((LinearLayout) ((BottomDialog) ShadowDialog.getLatestDialog()).getView(R.id.ll_reasons)).getChildAt(0));
        ReportType reported = (ReportType) shadowOf(comments).getNextStartedActivity().getSerializableExtra("ReportTypeBean");
        // The comment's id, read back from the server, must equal other_id.
        CommentListResponse stored = (CommentListResponse) TestServer.call(new CommentListResponse(), (r, cb) -> ApiClient.getComments(skill, 1, r, cb));
        assertEquals(stored.dataList.get(0).id, reported.other_id);
        // Back to the viewer for the remaining checks on the detail screen.
        TestServer.login("15600001702");

        assertEquals("1", TestServer.text(detail, R.id.tv_scan));
        click(detail.findViewById(R.id.tv_collection));
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collection list called with "3" must hold this skill first.
        SkillListResponse collected = (SkillListResponse) TestServer.call(new SkillListResponse(), (r, cb) -> ApiClient.getCollectionList("3", 1, r, cb));
        assertEquals(skill, collected.dataList.get(0).id);
        // Sliding on a skill hires its worker; the skill then heads the worker's order list.
        slide(detail);
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_seek).equals("雇佣成功"));
        TestServer.login("15600001701");
        HireWorker asked = Deals.orders(false, 0).dataList.get(0);
        assertEquals(skill, asked.id);
    }

    @Test
    public void freightDetailShowsAndAccepts() {
        UserInfo boss = TestServer.login("15600001801");
        // Market.freight publishes a freight order with a content and a receive address, and the
        // boss's first order is taken to be it.
        Market.freight("搬冰箱1801", "江边1801");
        String order = Deals.orders(true, 0).dataList.get(0).id;
        TestServer.login("15600001802");
        // The taker files real-name details first; logging in again saves the user as the server
        // answers after that call.
        Deals.done((r, cb) -> ApiClient.submitRealAuth("a.png", "b.png", "张三", "110101199001011234", "北京", "2030-01-01", r, cb));
        TestServer.login("15600001802");
        FreightDetailActivity detail = TestServer.open(FreightDetailActivity.class,
                new Intent().putExtra("HireWorkerBean", Deals.bean(order, boss.id)));
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_receive_address).equals("江边1801"));
        assertEquals("搬冰箱1801", TestServer.text(detail, R.id.tv_desc));

        slide(detail);
        TestServer.waitFor(() -> TestServer.text(detail, R.id.tv_seek).equals("接单成功"));
        // The accepted freight order heads the taker's own order list.
        assertEquals(order, Deals.orders(false, 0).dataList.get(0).id);
    }

    @Test
    public void bossChoosesTheWorkerAndWorkerChoosesTheBoss() {
        TestServer.login("15600001901");
        String order = Deals.hire("刷墙1901");
        UserInfo worker = TestServer.login("15600001902");
        Deals.take(order);
        // the worker's order list call sends where he is: 0.1 degree north of the order
        ApiCode.latitude = 30.1;
        ApiCode.longitude = 120.0;
        TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(1, 1, 1, "", r, cb));
        // Cleared again so that later calls send no location.
        ApiCode.latitude = null;
        ApiCode.longitude = null;
        TestServer.login("15600001901");
        // The boss's choose screen lists those who took the order; waiting on the worker's name
        // means the list has loaded.
        ChooseHireActivity hires = TestServer.open(ChooseHireActivity.class, new Intent().putExtra("id", order));
        TestServer.waitFor(() -> TestServer.texts(list(hires, R.id.recyclerView), R.id.tv_name).contains(worker.name));
        // The order was published at 30.0, 120.0 and the worker reported 30.1, 120.0; 0.1 degree
        // of latitude is about 11.1 km, shown with one decimal.
        assertEquals(Arrays.asList("11.1km"), TestServer.texts(list(hires, R.id.recyclerView), R.id.tv_distance));
        assertEquals(Arrays.asList("队伍人数：1"), TestServer.texts(list(hires, R.id.recyclerView), R.id.tv_num));
        // Agreeing hires the worker; the boss's tab 1 list then holds this one order.
        click(list(hires, R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_agree));
        TestServer.waitFor(() -> "雇佣成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, Deals.orders(true, 1).dataList.size());

        // Logging in again only captures the boss's UserInfo for the name checks further down.
        UserInfo boss = TestServer.login("15600001901");
        TestServer.login("15600001902");
        // The worker publishes a skill that two bosses will then ask to hire.
        String skill = Deals.skill("打柜子1902");
        // a boss rated 4 by his worker asks first; once he is agreed, the row left shows no score
        String[] rated = Deals.dealInProgress("15600001903", "15600001904", "修窗1903");
        Deals.done((r, cb) -> ApiClient.applyCompletion(rated[1], r, cb));
        TestServer.login("15600001903");
        Deals.done((r, cb) -> ApiClient.operateOrder(rated[1], "true", r, cb));
        TestServer.login("15600001904");
        Deals.done((r, cb) -> ApiClient.commentOrder(rated[1], 4, "好", "", r, cb));
        UserInfo ratedBoss = TestServer.login("15600001903");
        // The rated boss asks first and the other boss second, which sets the order of the rows.
        Deals.hireSkill(skill);
        TestServer.login("15600001901");
        Deals.hireSkill(skill);
        TestServer.login("15600001902");
        ChooseBossActivity bosses = TestServer.open(ChooseBossActivity.class, new Intent().putExtra("id", skill));
        TestServer.waitFor(() -> TestServer.texts(list(bosses, R.id.recyclerView), R.id.tv_name).size() == 2);
        assertEquals(Arrays.asList(ratedBoss.name, boss.name), TestServer.texts(list(bosses, R.id.recyclerView), R.id.tv_name));
        // The rating of 4 is shown with two decimals.
        assertEquals("4.00", TestServer.texts(list(bosses, R.id.recyclerView), R.id.tv_score).get(0));
        // Agreeing the first row removes it; the row left belongs to the boss without a rating,
        // whose score is empty.
        click(list(bosses, R.id.recyclerView).getChildAt(0).findViewById(R.id.tv_agree));
        TestServer.waitFor(() -> "同意成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(boss.name), TestServer.texts(list(bosses, R.id.recyclerView), R.id.tv_name));
        assertEquals(Arrays.asList(""), TestServer.texts(list(bosses, R.id.recyclerView), R.id.tv_score));
        // The worker's tab 1 then holds two deals: the hire order agreed in the first half and
        // this skill deal.
        assertEquals(2, Deals.orders(false, 1).dataList.size());
    }

    /** The phone's contacts: name and number rows, as the contacts provider answers them. */
    public static class Contacts extends TestServer.Provider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the projection the caller asks for, so each row's four values must
            // line up with a four-column projection; any uri gets the same two rows.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{"老王", "lao wang", 1, "156-0000 2002"});
            rows.addRow(new Object[]{"Ann", "Ann", 2, "156 0000 2099"});
            return rows;
        }
    }

    @Test
    public void contactsThatUseTheAppAreListedWithTheirContactNames() {
        UserInfo friend = TestServer.login("15600002002");
        TestServer.login("15600002001");
        // Registered under the contacts authority, so the screen's contact queries reach these
        // rows.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        ContactUserActivity contacts = TestServer.open(ContactUserActivity.class, new Intent());
        RecyclerView users = list(contacts, R.id.recyclerView);
        // Of the two contact numbers, only the first, written with a dash and a space, is the
        // friend's 15600002002; the second belongs to no user, so a single row shows.
        TestServer.waitFor(() -> TestServer.texts(users, R.id.tv_name).equals(Collections.singletonList(friend.name)));
        // The row also shows the name the contact is saved under.
        assertEquals(Collections.singletonList("名字：老王"), TestServer.texts(users, R.id.tv_common));
    }

    @Test
    public void finishedOrderIsRated() {
        String[] deal = Deals.dealInProgress("15600002101", "15600002102", "装灯2101");
        // The worker asks for completion and the boss agrees, which leaves the deal ready to rate.
        Deals.done((r, cb) -> ApiClient.applyCompletion(deal[1], r, cb));
        TestServer.login("15600002101");
        Deals.done((r, cb) -> ApiClient.operateOrder(deal[1], "true", r, cb));
        EvaluationActivity rate = TestServer.open(EvaluationActivity.class,
                new Intent().putExtra("orderId", deal[1]).putExtra("type", 1).putExtra("isBoss", false));
        // Waits until the grid has entries, that is, until the screen's load has answered.
        TestServer.waitFor(() -> ((android.widget.GridView) rate.findViewById(R.id.gridView)).getAdapter().getCount() > 0);
        ((EditText) rate.findViewById(R.id.et_content)).setText("灯装得亮2101");
        click(rate.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rate.isFinishing());
        // After rating, the boss's tab 2 order carries score_flag.
        assertTrue(Deals.orders(true, 2).dataList.get(0).score_flag);
    }

    @Test
    public void userIsReportedFromTheWorkerList() {
        TestServer.login("15600002201");
        String order = Deals.hire("补墙2201");
        TestServer.login("15600002202");
        Deals.take(order);
        TestServer.login("15600002201");
        ChooseHireActivity hires = TestServer.open(ChooseHireActivity.class, new Intent().putExtra("id", order));
        TestServer.waitFor(() -> list(hires, R.id.recyclerView).getAdapter().getItemCount() > 0);
        // Called only for its layout pass, so that the row views exist for getChildAt.
        TestServer.texts(list(hires, R.id.recyclerView), R.id.tv_name);
        click(list(hires, R.id.recyclerView).getChildAt(0).findViewById(R.id.iv_report));
        BottomDialog reasons = (BottomDialog) ShadowDialog.getLatestDialog();
        // The second reason is picked, and the report screen shows its name.
        click(((LinearLayout) reasons.getView(R.id.ll_reasons)).getChildAt(1));
        Intent toReport = shadowOf(hires).getNextStartedActivity();

        ReportActivity report = TestServer.open(ReportActivity.class, toReport);
        assertEquals("广告骚扰", TestServer.text(report, R.id.tv_report_name));
        // An empty report is refused with a toast at once, with no wait for the server.
        click(report.findViewById(R.id.tv_submit));
        assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("发广告2201");
        click(report.findViewById(R.id.tv_submit));
        TestServer.waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
    }
}

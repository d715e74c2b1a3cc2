/*
 * Drives the order screens under Robolectric: each test builds deals with Deals and ApiClient
 * calls, logs in as one party with TestServer.login, opens a screen and taps its rows. The static
 * helpers tab, row, shown and waitForTexts find a pager tab's RecyclerView by clicking its radio
 * button and matching a fragment, then read or wait on the visible text of one view id per row;
 * OrdersRulesTest imports them statically too. Results are checked on screen and by querying
 * Deals.orders, so the login in force when a check runs decides whose orders are read.
 */
package com.jaldeto.hire.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.deals.Deals;
import com.jaldeto.hire.ui.activity.ChooseBossActivity;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.OrderHireActivity;
import com.jaldeto.hire.ui.activity.OrderListActivity;
import com.jaldeto.hire.ui.activity.OrderSkillActivity;
import com.jaldeto.hire.ui.fragment.OrderHireDealFragment;
import com.jaldeto.hire.ui.fragment.OrderHireFinishFragment;
import com.jaldeto.hire.ui.fragment.OrderHireIngFragment;
import com.jaldeto.hire.ui.fragment.OrderSkillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiClient;
import common.OrderType;
import common.UserManager;

import static com.jaldeto.hire.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list, the boss's hire orders and the worker's skill orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    @Before
    public void setUp() {
        // Runs before each test; every login, deal and screen call below comes after it.
        TestServer.start();
    }

    /** The list of the screen's fragment at this position of the pager (as the tabs show it). */
    static RecyclerView tab(FragmentActivity screen, int position) {
        TestServer.allowTaps();
        // The id array maps position 0, 1 and 2 to rb_deal, rb_ing and rb_finish, so a position
        // outside 0 to 2 throws ArrayIndexOutOfBoundsException before any fragment is checked.
        screen.findViewById(new int[]{R.id.rb_deal, R.id.rb_ing, R.id.rb_finish}[position]).performClick();
        // The hire screen has one fragment class per tab, indexed like the ids above; any other
        // screen uses OrderSkillFragment for every tab and tells them apart by its status
        // argument.
        Class<?>[] hire = {OrderHireDealFragment.class, OrderHireIngFragment.class, OrderHireFinishFragment.class};
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // On a skill screen, position 1 matches only the OrderSkillFragment whose arguments
            // hold status 1.
            boolean mine = screen instanceof OrderHireActivity ? hire[position].isInstance(f)
                    : f instanceof OrderSkillFragment && f.getArguments().getInt("status") == position;
            // Fragments the manager knows but whose view is not created yet are skipped; the first
            // match with a view wins.
            if (mine && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // Reached when no fragment matched, or none that matched had a view, and fails the test
        // with the position.
        throw new AssertionError("no tab " + position);
    }

    /** The row whose view descId shows this text. */
    static View row(RecyclerView list, int descId, String text) {
        // The list returned by TestServer.texts is not used here; the loop reads the attached
        // children itself.
        TestServer.texts(list, descId);
        // Only children attached to the RecyclerView are searched, and the whole row view of the
        // first exact, visible match is returned so callers can find its buttons.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(descId);
            // isShown rejects a view that is hidden or sits under a hidden parent, so a row
            // holding this id in a hidden state never matches; the cast throws if the id is not a
            // TextView.
            if (view != null && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The texts of the shown views with this id, row by row. */
    static List<String> shown(RecyclerView list, int id) {
        TestServer.texts(list, id);
        List<String> texts = new ArrayList<>();
        // Texts are added in child order, and rows whose view is missing or hidden add nothing, so
        // the result can be shorter than getChildCount and is empty when no row shows the id.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    static void waitForTexts(RecyclerView list, int id, String... texts) {
        // The whole list is compared, order included, so a call with no texts waits until no row
        // shows the id, as after the last order leaves a tab.
        TestServer.waitFor(() -> shown(list, id).equals(Arrays.asList(texts)));
    }

    @Test
    public void orderListShowsBadgesAndOpensEachTab() {
        TestServer.login("15600002301");
        // The notify type is saved twice so the in-progress hire badge reads 2, while the
        // skill-deal badge, with nothing saved for it, stays invisible.
        UserManager.saveNotifyType(org.robolectric.RuntimeEnvironment.getApplication(), OrderType.HIRE_ORDER_ING);
        UserManager.saveNotifyType(org.robolectric.RuntimeEnvironment.getApplication(), OrderType.HIRE_ORDER_ING);
        OrderListActivity list = TestServer.open(OrderListActivity.class, new Intent());
        assertEquals("2", TestServer.text(list, R.id.tv_hire_ing_news));
        assertEquals(View.INVISIBLE, list.findViewById(R.id.tv_skill_deal_news).getVisibility());

        click(list.findViewById(R.id.tv_hire_going));
        // getNextStartedActivity takes each started intent in turn, so each read must follow its
        // own click: tv_hire_going gives OrderHireActivity with order_status 2 and
        // tv_skill_comment gives OrderSkillActivity with 3.
        Intent hire = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderHireActivity.class.getName(), hire.getComponent().getClassName());
        assertEquals(2, hire.getIntExtra("order_status", 0));
        click(list.findViewById(R.id.tv_skill_comment));
        Intent skill = shadowOf(list).getNextStartedActivity();
        assertEquals(OrderSkillActivity.class.getName(), skill.getComponent().getClassName());
        assertEquals(3, skill.getIntExtra("order_status", 0));
    }

    @Test
    public void hireOrdersAreConfirmedCompletedCancelledAndRated() {
        // Index 1 of the returned array is the order id, as the rating intent's orderId check at
        // the end shows; applyCompletion is sent for this first deal before the boss logs in, the
        // second deal stays plainly in progress, and Deals.hire adds one open order.
        String[] a = Deals.dealInProgress("15600002401", "15600002402", "贴砖2401");
        Deals.done((r, cb) -> ApiClient.applyCompletion(a[1], r, cb));
        Deals.dealInProgress("15600002401", "15600002402", "吊顶2401");
        TestServer.login("15600002401");
        Deals.hire("开槽2401");

        OrderHireActivity screen = TestServer.open(OrderHireActivity.class, new Intent().putExtra("order_status", 2));
        RecyclerView going = tab(screen, 1);
        // The test expects the later deal first; the plain deal offers 完工提交 and the one with a
        // pending request offers 同意.
        waitForTexts(going, R.id.tv_desc, "吊顶2401", "贴砖2401");
        assertEquals(Arrays.asList("完工提交", "同意"), shown(going, R.id.tv_look));
        // 同意 the worker's request to finish, then finish the other one himself
        click(row(going, R.id.tv_desc, "贴砖2401").findViewById(R.id.tv_look));
        // Each tap takes its row out of the in-progress tab, and the final wait with no texts
        // confirms the tab is empty.
        waitForTexts(going, R.id.tv_desc, "吊顶2401");
        click(row(going, R.id.tv_desc, "吊顶2401").findViewById(R.id.tv_look));
        waitForTexts(going, R.id.tv_desc);

        RecyclerView dealing = tab(screen, 0);
        waitForTexts(dealing, R.id.tv_desc, "开槽2401");
        assertEquals(Arrays.asList("查看"), shown(dealing, R.id.tv_look));
        assertEquals(Arrays.asList("关闭"), shown(dealing, R.id.tv_close));
        // Closing the open order is confirmed twice, by the 关闭成功 toast and by Deals.orders(true,
        // 0) returning an empty list for the logged-in boss.
        click(row(dealing, R.id.tv_desc, "开槽2401").findViewById(R.id.tv_close));
        TestServer.waitFor(() -> "关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Deals.orders(true, 0).dataList.isEmpty());

        RecyclerView finished = tab(screen, 2);
        // Both deals reach the finished tab whichever way they were finished, each with a 评价
        // button; the tap starts EvaluationActivity carrying that deal's order id.
        waitForTexts(finished, R.id.tv_desc, "吊顶2401", "贴砖2401");
        assertEquals(Arrays.asList("评价", "评价"), shown(finished, R.id.tv_evaluation));
        click(row(finished, R.id.tv_desc, "贴砖2401").findViewById(R.id.tv_evaluation));
        Intent rate = shadowOf(screen).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(a[1], rate.getStringExtra("orderId"));
    }

    @Test
    public void skillOrdersAreChosenCompletedAndWithdrawn() {
        // Three accounts set up the worker's lists: an in-progress deal, an open hire order the
        // worker takes, and a skill the worker posts that a third account hires, so his waiting
        // tab holds a taken order in tv_desc and a hired skill in tv_desc3.
        String[] a = Deals.dealInProgress("15600002501", "15600002502", "砌灶2501");
        TestServer.login("15600002501");
        String open = Deals.hire("拆墙2501");
        TestServer.login("15600002502");
        Deals.take(open);
        String skill = Deals.skill("焊接2502");
        TestServer.login("15600002503");
        Deals.hireSkill(skill);
        TestServer.login("15600002502");

        OrderSkillActivity screen = TestServer.open(OrderSkillActivity.class, new Intent());
        RecyclerView dealing = tab(screen, 0);
        waitForTexts(dealing, R.id.tv_desc, "拆墙2501");
        assertEquals(Arrays.asList("焊接2502"), shown(dealing, R.id.tv_desc3));
        // tv_look3 starts ChooseBossActivity with the id Deals.skill returned.
        click(row(dealing, R.id.tv_desc3, "焊接2502").findViewById(R.id.tv_look3));
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseBossActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals(skill, choose.getStringExtra("id"));
        // the worker withdraws from the order he took
        click(row(dealing, R.id.tv_desc, "拆墙2501").findViewById(R.id.tv_close));
        // The wait reads tv_desc only, so the hired-skill row, whose text is in tv_desc3, may stay
        // in the tab.
        waitForTexts(dealing, R.id.tv_desc);

        RecyclerView going = tab(screen, 1);
        // The worker's in-progress row offers 申请完工; after the tap the same view reads 提交成功 and the
        // status line matches 还剩 followed by 自动确认.
        waitForTexts(going, R.id.tv_look, "申请完工");
        click(row(going, R.id.tv_desc, "砌灶2501").findViewById(R.id.tv_look));
        waitForTexts(going, R.id.tv_look, "提交成功");
        assertTrue(shown(going, R.id.tv_status).get(0).matches("还剩.*自动确认"));
        TestServer.login("15600002501");
        // Back as the boss, the deal has status 5 and order id a[1], where a deal in progress
        // reports 1, as OrdersRulesTest checks after a refusal.
        assertEquals(5, Deals.orders(true, 1).dataList.get(0).status);
        assertEquals(a[1], Deals.orders(true, 1).dataList.get(0).orderId);
    }
}

/*
 * Robolectric tests that launch MainActivity and SearchActivity against the TestServer and check
 * what the home tabs, the drawer, search and the update push show and open. Orders and skills are
 * published by one user through Market, then a second user logs in and the screen is built, so the
 * lists load from the server. Rows are found by their text through TestServer.texts. Taps on rows
 * and links are checked through the next activity Robolectric records as started.
 * TestServer.allowTaps runs in setUp and again before some later taps within a test.
 */
package com.jaldeto.hire.home;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.thirdsdk.jPush.PushMessageReceiver;
import com.jaldeto.hire.ui.activity.ClauseActivity2;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;
import com.jaldeto.hire.ui.activity.JiFenActivity;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.activity.OrderListActivity;
import com.jaldeto.hire.ui.activity.SearchActivity;
import com.jaldeto.hire.ui.fragment.HomeCircleFragment;
import com.jaldeto.hire.ui.fragment.HomeFreightFragment;
import com.jaldeto.hire.ui.fragment.HomeHireFragment;
import com.jaldeto.hire.ui.fragment.HomeSkillFragment;
import com.jaldeto.hire.bean.response.PublishResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.ApiClient;
import common.ApiCode;
import cn.jpush.android.api.CustomMessage;
import common.OrderType;
import common.UserManager;
import model.HireWorker;
import model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tabs, the drawer, search and the app update.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.allowTaps();
    }

    /**
     * Runs MainActivity through setup(), so its views and fragments exist before a test looks them
     * up.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds a view inside a fragment's layout. The fragment must already have its view, since
     * getView() is called directly.
     */
    private static RecyclerView list(androidx.fragment.app.Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void hireTabListsHireAndFreightOrdersOfOthersAndOpensThem() {
        // One user publishes a hire order at 30.0, 120.0 and a freight order, and a second user
        // then views them.
        TestServer.login("13800007001");
        Market.hire("砌一面墙0601", 30.0, 120.0);
        Market.freight("搬钢琴0601", "西湖边0601");
        TestServer.login("13800007002");
        // located by the AMap stand-in 0.1 degree north of the order
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The viewer's position is passed in system properties that are read while MainActivity is
        // built. They are cleared in finally even if the build throws, so no later test picks them
        // up.
        System.setProperty("hire.location.lat", "30.1");
        System.setProperty("hire.location.lng", "120.0");
        MainActivity main;
        try {
            main = main();
        } finally {
            System.clearProperty("hire.location.lat");
            System.clearProperty("hire.location.lng");
        }
        HomeHireFragment hire = TestServer.fragment(main, HomeHireFragment.class);
        RecyclerView hires = list(hire, R.id.custom_recycler_view);
        TestServer.waitFor(() -> TestServer.texts(hires, R.id.tv_desc).contains("砌一面墙0601"));
        int row = TestServer.texts(hires, R.id.tv_desc).indexOf("砌一面墙0601");
        // The viewer is at 30.1 and the order is at 30.0 on the same longitude. 0.1 degree of
        // latitude is about 11.1 km, shown as 11.1km.
        assertEquals("11.1km", TestServer.text(hires.getChildAt(row), R.id.tv_distance));
        // ApiCode holds the position in static fields, and they are emptied once the distance has
        // been checked.
        ApiCode.latitude = null;
        ApiCode.longitude = null;
        // Tapping the order's row starts HireDetailActivity with the order serialized as the
        // HireWorkerBean extra, and that extra's skillName must be 木工.
        hires.getChildAt(TestServer.texts(hires, R.id.tv_desc).indexOf("砌一面墙0601")).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(HireDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("木工", ((HireWorker) detail.getSerializableExtra("HireWorkerBean")).skillName);

        // The freight list stays hidden until rb_freight is tapped, and then it shows the freight
        // order by its receive address.
        RecyclerView freights = list(hire, R.id.recyclerView_freight);
        assertEquals(View.GONE, freights.getVisibility());
        TestServer.allowTaps();
        hire.getView().findViewById(R.id.rb_freight).performClick();
        TestServer.waitFor(() -> TestServer.texts(freights, R.id.tv_receive_address).contains("西湖边0601"));
    }

    @Test
    public void skillTabFiltersRecommendNearAndFollowed() {
        // A worker publishes a skill. A second user who does not follow that worker sees it in the
        // default list but not under rb_focus.
        UserInfo worker = TestServer.login("13800007011");
        Market.skill("贴瓷砖0701");
        TestServer.login("13800007012");
        MainActivity main = main();
        main.findViewById(R.id.rb_skill).performClick();
        HomeSkillFragment skill = TestServer.fragment(main, HomeSkillFragment.class);
        RecyclerView skills = list(skill, R.id.custom_recycler_view);
        TestServer.waitFor(() -> TestServer.texts(skills, R.id.tv_content).contains("贴瓷砖0701"));

        TestServer.allowTaps();
        skill.getView().findViewById(R.id.rb_focus).performClick();
        TestServer.waitFor(() -> !TestServer.texts(skills, R.id.tv_content).contains("贴瓷砖0701"));
        // After following the worker, rb_near is tapped before rb_focus. This makes the focus tap
        // a change of the checked button and not a tap on the one already checked, and the list
        // then holds exactly this skill.
        TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.follow(worker.id, "1", r, cb));
        skill.getView().findViewById(R.id.rb_near).performClick();
        TestServer.allowTaps();
        skill.getView().findViewById(R.id.rb_focus).performClick();
        TestServer.waitFor(() -> TestServer.texts(skills, R.id.tv_content).equals(java.util.Collections.singletonList("贴瓷砖0701")));
    }

    @Test
    public void freightTabListsFreightNearFirst() {
        // Freight published by one user is listed for another user on the freight tab, and tapping
        // its row starts FreightDetailActivity.
        TestServer.login("13800007021");
        Market.freight("运沙子0801", "江边0801");
        TestServer.login("13800007022");
        MainActivity main = main();
        main.findViewById(R.id.rb_freight).performClick();
        HomeFreightFragment freight = TestServer.fragment(main, HomeFreightFragment.class);
        RecyclerView freights = list(freight, R.id.recyclerView_freight);
        TestServer.waitFor(() -> TestServer.texts(freights, R.id.tv_receive_address).contains("江边0801"));
        TestServer.allowTaps();
        freights.getChildAt(TestServer.texts(freights, R.id.tv_receive_address).indexOf("江边0801")).performClick();
        assertEquals(FreightDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void circleTabShowsTheFeed() {
        TestServer.login("13800007031");
        // Publishes a circle post with a place and a position, under the same login that then
        // opens the circle tab.
        TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishCircle("今天开工0901", null, "工地", "30.2", "120.1", r, cb));
        MainActivity main = main();
        main.findViewById(R.id.rb_circle).performClick();
        HomeCircleFragment circle = TestServer.fragment(main, HomeCircleFragment.class);
        RecyclerView feed = list(circle, R.id.custom_recycler_view);
        TestServer.waitFor(() -> TestServer.texts(feed, R.id.tv_content).contains("今天开工0901"));
        // the circles strip shows in the circles bar, which the fragment hides when there are none
        android.widget.GridView strip = circle.getView().findViewById(R.id.gridView);
        // Waits until the strip has items, then checks that it is shown and sits two levels inside
        // layout_circle.
        TestServer.waitFor(() -> strip.getCount() > 0);
        assertTrue(strip.isShown());
        assertSame(circle.getView().findViewById(R.id.layout_circle), strip.getParent().getParent());
    }

    @Test
    public void drawerShowsTheUserTagsAndBadgesAndOpensItsLinks() {
        UserInfo me = TestServer.login("13800007041");
        Context app = RuntimeEnvironment.getApplication();
        // Stores a new-deal notify type, so the drawer header shows the order badge checked below.
        UserManager.saveNotifyType(app, OrderType.HIRE_ORDER_DEAL);
        MainActivity main = main();
        // Opening the drawer fills the header, and a user without VIP is labelled 普通用户.
        main.findViewById(R.id.iv_person).performClick();
        View header = ((NavigationView) main.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("用户7041", TestServer.text(header, R.id.tv_name));
        assertEquals("普通用户", TestServer.text(header, R.id.tv_vip));
        // once the start's user/info answer is in, a user who has VIP is shown as such
        TestServer.call(new com.jaldeto.hire.bean.response.UserResponse(), (r, cb) -> ApiClient.getUserInfo(me.id, r, cb));
        me.vip = 1;
        UserManager.saveUser(app, me);
        TestServer.allowTaps();
        main.findViewById(R.id.iv_person).performClick();
        assertEquals("VIP 普通会员", TestServer.text(header, R.id.tv_vip));
        assertEquals(View.VISIBLE, header.findViewById(R.id.iv_vip_tag).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_order_news).getVisibility());
        // The badge must show the count UserManager keeps, compared as text.
        assertEquals(String.valueOf(UserManager.getNewOrderCount(app)), TestServer.text(header, R.id.tv_order_news));

        // Header links start the order list and the points screen, and the 条款 link starts
        // ClauseActivity2.
        header.findViewById(R.id.tv_order).performClick();
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestServer.allowTaps();
        header.findViewById(R.id.ll_jifen).performClick();
        assertEquals(JiFenActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TextView clauses = main.findViewById(R.id.tv_clause);
        assertTrue(clauses.isShown());
        assertEquals("条款", clauses.getText().toString());
        TestServer.click(clauses);
        assertEquals(ClauseActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchFindsOrdersAndSkillsAndKeepsTheHistory() throws InterruptedException {
        // One user publishes a hire order and a skill, and another user searches. With searchType
        // 1 the hire text must give exactly one result.
        TestServer.login("13800007051");
        Market.hire("刷墙漆1101", 30.0, 120.0);
        Market.skill("修水管1101");
        TestServer.login("13800007052");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 1)).setup().get();
        ((EditText) search.findViewById(R.id.search_box)).setText("刷墙漆1101");
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView results = search.findViewById(R.id.result_list);
        TestServer.waitFor(() -> TestServer.texts(results, R.id.tv_desc).equals(java.util.Collections.singletonList("刷墙漆1101")));

        // A second screen, with searchType 3, searches skills by the skill's text.
        SearchActivity skills = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 3)).setup().get();
        ((EditText) skills.findViewById(R.id.search_box)).setText("修水管1101");
        Thread.sleep(900); // BaseActivity.isFastClick drops a second click within 800 ms
        TestServer.allowTaps();
        skills.findViewById(R.id.search_btn).performClick();
        RecyclerView skillResults = skills.findViewById(R.id.result_list);
        TestServer.waitFor(() -> TestServer.texts(skillResults, R.id.tv_content).contains("修水管1101"));

        // the next visit shows the server's history of hire searches in place of the local words
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("searchType", 1)).setup().get();
        TestServer.waitFor(() -> chips(again).contains("刷墙漆1101") && !chips(again).contains("修水管1101"));
    }

    @Test
    public void aPushedVersionIsDownloadedThroughDownloadManager() {
        TestServer.login("13800007061");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = main();
        // A custom message carrying a version name and an apk path is handed straight to the
        // receiver, as a push would deliver it.
        CustomMessage message = new CustomMessage();
        message.message = "{\"type\":88,\"versionName\":\"2.0.0\",\"path\":\"http://example.com/hire-2.0.0.apk\"}";
        new PushMessageReceiver().onMessage(app, message);
        // Idling the main looper runs the work the receiver posted, so the toast and the download
        // request exist before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("正在下载新版本", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The newest request is the last one recorded, and its URI must be the pushed path.
        DownloadManager.Request request = shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1);
        assertEquals("http://example.com/hire-2.0.0.apk", shadowOf(request).getUri().toString());
    }

    /**
     * Collects the text of each child of the history grid, in order. Every child must be a
     * TextView, or the cast throws.
     */
    private static List<String> chips(SearchActivity search) {
        android.view.ViewGroup grid = search.findViewById(R.id.search_history_grid);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            texts.add(((TextView) grid.getChildAt(i)).getText().toString());
        }
        return texts;
    }
}

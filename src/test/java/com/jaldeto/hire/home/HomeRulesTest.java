/*
 * Checks the rules behind the home lists, mostly through the server API and, for paging, through
 * the hire tab of MainActivity. orders() wraps ApiClient.getOrderList with its type, sort, page
 * and keyword. texts() turns an answer into the order texts in list order, so a whole sort can be
 * compared as one string.
 */
package com.jaldeto.hire.home;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.PublishResponse;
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
import common.ApiCode;
import model.HireWorker;
import model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the home lists rest on: paging, sorting by distance, the follow filter (taking, choosing,
 * finishing and evaluating deals are in the deals and orders tests).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.allowTaps();
    }

    private static OrderListResponse orders(int type, int sort, int page, String keyword) {
        return (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(type, sort, page, keyword, r, cb));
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
        // Twelve hire orders share the keyword 号7101. Page 1 holds ten of them, starting with the
        // twelfth, and page 2 holds the remaining two and reports no more pages.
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
        RecyclerView list = TestServer.fragment(main, HomeHireFragment.class).getView().findViewById(R.id.custom_recycler_view);
        TestServer.waitFor(() -> TestServer.texts(list, R.id.tv_desc).contains("翻页12号7101"));
        // Scrolling to the last loaded row must make the hire tab fetch the next page, which shows
        // as the adapter count growing past the first page's count.
        int firstPage = list.getAdapter().getItemCount();
        list.scrollToPosition(firstPage - 1);
        TestServer.waitFor(() -> {
            TestServer.texts(list, R.id.tv_desc);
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
        // The caller has not published anything yet, so there is no point to measure from and the
        // distance is empty.
        assertEquals("", orders(1, 2, 1, "7111").dataList.get(0).distance);
        // Publishing at 30.0, 120.0 gives the caller a point. The keyword 处7111 matches both of
        // the boss's orders but not this one. The order at 30.01 is 0.01 degree away, about 1.1
        // km, so it sorts ahead of the one at 31.0, about 111 km away.
        Market.hire("我的位置7112", 30.0, 120.0);
        OrderListResponse near = orders(1, 2, 1, "处7111");
        assertEquals("[近处7111, 远处7111]", texts(near).toString());
        assertEquals("1.1", near.dataList.get(0).distance);

        // Sort 1 returns only orders from followed publishers: nothing before the boss is
        // followed, and both orders after.
        assertTrue(orders(1, 1, 1, "处7111").dataList.isEmpty());
        TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.follow(boss.id, "1", r, cb));
        assertEquals(2, orders(1, 1, 1, "处7111").dataList.size());
    }
}

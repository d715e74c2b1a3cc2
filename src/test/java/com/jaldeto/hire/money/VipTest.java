/*
 * Robolectric tests of the VIP screen and VIP orders. VipActivity loads three prices and
 * preselects the second; buying opens a payment dialog, which pays from the balance when the box
 * is checked. The tests set and read the server User's money, vip and vip_time, and sometimes the
 * locally cached UserInfo, to check what was granted. The last test drives createPayOrder directly
 * to show that VIP time adds up, then shows that an ended VIP is taken away when the screen opens.
 */
package com.jaldeto.hire.money;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.ui.activity.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import api.ApiClient;
import api.ApiError;
import common.UserManager;
import model.PriceItem;
import model.UserInfo;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * VIP status, prices and paying for one.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * One day in milliseconds, used to turn vip_time into a number of days.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Test
    public void vipIsBoughtFromTheBalanceAtTheRecommendedPrice() throws Exception {
        User user = Money.serverUser(TestServer.login("13800039001").id);
        user.money = "100.00";
        // The local copy of the user is given the same balance as the server, so the screen sees
        // it without waiting for a refresh.
        UserInfo info = UserManager.getUser(RuntimeEnvironment.getApplication());
        info.money = "100.00";
        UserManager.saveUser(RuntimeEnvironment.getApplication(), info);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        GridView grid = vip.findViewById(R.id.gridView);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 3);
        // The second of the three prices is selected when the list loads; its 78.00 shows in the
        // dialog, leaving 100.00 − 78.00 = 22.00.
        assertTrue(((PriceItem) grid.getAdapter().getItem(1)).isSelected);
        TextView time = vip.findViewById(R.id.tv_vip_time);
        assertEquals(View.GONE, time.getVisibility());

        ((CheckBox) vip.findViewById(R.id.cb_balance)).setChecked(true);
        TestServer.click(vip.findViewById(R.id.tv_buy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("78.00", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        dialog.findViewById(R.id.tv_pay).performClick();
        Money.waitForToast("支付成功");
        TestServer.waitFor(() -> time.getVisibility() == View.VISIBLE);
        assertTrue(time.getText().toString().startsWith("当前vip有限期"));
        assertEquals(1, user.vip);
        assertEquals("22.00", user.money);
    }

    @Test
    public void unpaidOrShortPaymentsGrantNoVip() throws Exception {
        User user = Money.serverUser(TestServer.login("13800039002").id);
        user.money = "10.00";
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        GridView grid = vip.findViewById(R.id.gridView);
        TestServer.waitFor(() -> grid.getAdapter().getCount() == 3);
        // Case by case: i = 0 pays by Alipay without the balance, i = 1 chooses WeChat, i = 2
        // checks the balance box and fails because 10.00 does not cover the selected price. After
        // all three, vip and the balance are unchanged.
        String[] toasts = {"支付失败", "请先安装微信", "余额不足"};
        for (int i = 0; i < toasts.length; i++) {
            ((CheckBox) vip.findViewById(R.id.cb_balance)).setChecked(i == 2);
            TestServer.click(vip.findViewById(R.id.tv_buy));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(i == 1 ? R.id.ll_wechat : R.id.ll_alipay).performClick();
            dialog.findViewById(R.id.tv_pay).performClick();
            Money.waitForToast(toasts[i]);
        }
        assertEquals(0, user.vip);
        assertEquals("10.00", user.money);
    }

    @Test
    public void vipTimeAddsUpAndAnEndedVipIsTakenAway() throws Exception {
        User user = Money.serverUser(TestServer.login("13800039003").id);
        user.money = "100.00";
        for (int i = 0; i < 2; i++) {
            // Each order of package "1" costs 30.00 (100.00 → 40.00) and the second extends the
            // first, so together they give 60 days.
            assertTrue(TestServer.call(new PayOrderResponse(), (r, cb) -> ApiClient.createPayOrder("1", "1", "", "true", "1", r, cb)) instanceof PayOrderResponse);
        }
        // Adding half a day before dividing rounds to the nearest day, which absorbs the
        // milliseconds spent since the orders: (60·DAY − ε + DAY/2) / DAY = 60.
        long days = (Long.parseLong(user.vip_time) - System.currentTimeMillis() + DAY / 2) / DAY;
        assertEquals(60, days);
        assertEquals("40.00", user.money);
        // An unknown package id "9" is refused with an error and no charge.
        Object unknown = TestServer.call(new PayOrderResponse(), (r, cb) -> ApiClient.createPayOrder("1", "1", "", "true", "9", r, cb));
        assertEquals("VIP套餐不存在", ((ApiError) unknown).message);

        // An ended vip_time is put on the server and, with vip 1, on the local user. Opening the
        // screen brings the local vip down to 0 and hides the time, and the server's vip ends up
        // at 0 too.
        user.vip_time = String.valueOf(System.currentTimeMillis() - DAY);
        UserInfo info = UserManager.getUser(RuntimeEnvironment.getApplication());
        info.vip = 1;
        info.vip_time = user.vip_time;
        UserManager.saveUser(RuntimeEnvironment.getApplication(), info);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        TestServer.waitFor(() -> UserManager.getUser(RuntimeEnvironment.getApplication()).vip == 0);
        assertEquals(View.GONE, vip.findViewById(R.id.tv_vip_time).getVisibility());
        assertEquals(0, user.vip);
    }
}

/*
 * Robolectric tests of the deposit screens. MarginActivity opens MarginPayActivity, whose pay
 * button opens a payment dialog; with the balance box checked, the dialog pays from the balance.
 * The tests read the server User's money and security to check what was paid. The first test then
 * asks the deposit back; the second goes through the form checks and three payments that fail,
 * leaving everything unchanged.
 */
package com.jaldeto.hire.money;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.ui.activity.MarginActivity;
import com.jaldeto.hire.ui.activity.MarginPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.UserManager;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The deposit paid from the balance and asked back; what stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginTest {

    @Test
    public void depositIsPaidFromTheBalanceAndAskedBack() throws Exception {
        User user = Money.serverUser(TestServer.login("13800038001").id);
        user.money = "100.00";
        ActivityController<MarginActivity> controller = Robolectric.buildActivity(MarginActivity.class).setup();
        MarginActivity margin = controller.get();
        // The balance was set only on the server, so the test waits until the locally cached user
        // also holds 100.00 before opening the pay screen that shows it.
        TestServer.waitFor(() -> "100.00".equals(UserManager.getUser(RuntimeEnvironment.getApplication()).money));

        TestServer.click(margin.findViewById(R.id.tv_pay_margin));
        Intent next = shadowOf(margin).getNextStartedActivity();
        MarginPayActivity pay = Robolectric.buildActivity(MarginPayActivity.class, next).setup().get();
        assertEquals("账号可抵扣100.00元", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());
        ((EditText) pay.findViewById(R.id.et_margin)).setText("30");
        ((CheckBox) pay.findViewById(R.id.cb_balance)).setChecked(true);
        TestServer.click(pay.findViewById(R.id.tv_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("30元", ((TextView) dialog.findViewById(R.id.tv_money)).getText().toString());
        // Alipay is chosen when the dialog opens
        assertEquals(R.mipmap.dot_selected, shadowOf(((ImageView) dialog.findViewById(R.id.iv_alipay)).getDrawable()).getCreatedFromResId());
        // With the balance box checked, the payment succeeds even though Alipay is the one
        // highlighted: 100.00 − 30 = 70.00 is left and 30.00 is held as the deposit.
        dialog.findViewById(R.id.tv_pay).performClick();
        Money.waitForToast("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals("70.00", user.money);
        assertEquals("30.00", user.security);

        // The deposit text is read after a pause and resume; the test relies on the resume to show
        // the new 30.00.
        controller.pause().resume();
        TextView deposit = margin.findViewById(R.id.tv_money);
        assertEquals("30.00", deposit.getText().toString());
        TestServer.click(margin.findViewById(R.id.tv_return_margin));
        // Confirming the return sets the deposit to 0.00 at once, both on screen and on the
        // server, and adds a pending record of −30.00.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        Money.waitForToast("申请成功，等待平台审核");
        assertEquals("0.00", deposit.getText().toString());
        assertEquals("0.00", user.security);
        RecyclerView records = margin.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> Money.texts(records).contains("审核中|"));
        assertTrue(Money.texts(records).contains("|-30.00|"));
    }

    @Test
    public void depositFormChecksAndUnpaidAnswersGrantNothing() throws Exception {
        User user = Money.serverUser(TestServer.login("13800038002").id);
        MarginPayActivity pay = Robolectric.buildActivity(MarginPayActivity.class).setup().get();
        // For this freshly logged-in user the balance box starts disabled.
        assertFalse(pay.findViewById(R.id.cb_balance).isEnabled());
        EditText amount = pay.findViewById(R.id.et_margin);
        // An empty amount and an amount of 1 are refused by the form with toasts shown at once,
        // before any dialog opens.
        TestServer.click(pay.findViewById(R.id.tv_pay));
        assertEquals("请输入保证金金额", ShadowToast.getTextOfLatestToast());
        amount.setText("1");
        TestServer.click(pay.findViewById(R.id.tv_pay));
        assertEquals("保证金大于1元", ShadowToast.getTextOfLatestToast());

        // Alipay (the stand-in answers cancelled), then WeChat (not installed), then a short balance
        amount.setText("5");
        TestServer.click(pay.findViewById(R.id.tv_pay));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        Money.waitForToast("支付失败");
        TestServer.click(pay.findViewById(R.id.tv_pay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll_wechat).performClick();
        dialog.findViewById(R.id.tv_pay).performClick();
        Money.waitForToast("请先安装微信");
        // The 3.00 balance is set on the server only after the screen has loaded. setChecked works
        // on the box from code even though it was disabled, and paying 5 from 3.00 is refused with
        // nothing changed.
        user.money = "3.00";
        ((CheckBox) pay.findViewById(R.id.cb_balance)).setChecked(true);
        TestServer.click(pay.findViewById(R.id.tv_pay));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        Money.waitForToast("余额不足");
        assertFalse(pay.isFinishing());
        assertEquals("3.00", user.money);
        assertEquals("0.00", user.security);

        // With a deposit of 0.00, the return button answers with a toast instead of a dialog.
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        TestServer.click(margin.findViewById(R.id.tv_return_margin));
        assertEquals("无可退的保证金", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests of the wallet and the withdrawal. WalletActivity shows the balance loaded from
 * the server and opens WalletWithActivity, whose form checks the amount against the locally cached
 * balance before it tries the Alipay authorization, which fails here. Other tests call withdraw
 * and createPayOrder directly, then page through RechargeRecordActivity. Money.serverUser gives
 * the server's User, whose money the tests set and check.
 */
package com.jaldeto.hire.money;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.ui.activity.RechargeRecordActivity;
import com.jaldeto.hire.ui.activity.WalletActivity;
import com.jaldeto.hire.ui.activity.WalletWithActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import api.ApiError;
import common.UserManager;
import model.UserInfo;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet's balance, the withdrawal to Alipay, the recharge records.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void walletShowsTheBalanceAndTheWithdrawalStopsAtTheCancelledAlipayAuth() throws Exception {
        User user = Money.serverUser(TestServer.login("13800036001").id);
        user.money = "50.00";
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_balance);
        // The balance was set only on the server, so the wait covers the wallet's load from it.
        TestServer.waitFor(() -> balance.getText().toString().equals("50.00"));

        wallet.findViewById(R.id.ll_withdrawal).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WalletWithActivity.class.getName(), next.getComponent().getClassName());
        WalletWithActivity with = Robolectric.buildActivity(WalletWithActivity.class, next).setup().get();
        EditText money = with.findViewById(R.id.et_money);
        // The amount field's hint shows the current balance, and the explanation text, which
        // includes the minimum of 10, arrives later.
        assertEquals("50.00", money.getHint().toString());
        TextView explain = with.findViewById(R.id.tv_explain);
        TestServer.waitFor(() -> explain.getText().toString().contains("最低10元"));

        money.setText("20");
        // A valid amount of 20 goes on to the Alipay authorization, which fails here: the latest
        // dialog is closed, the screen stays open and the balance stays at 50.00.
        TestServer.click(with.findViewById(R.id.tv_with));
        Money.waitForToast("授权失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(with.isFinishing());
        assertEquals("50.00", user.money);
    }

    @Test
    public void withdrawFormChecksTheAmountAgainstTheBalance() {
        // Only the local copy of the user gets a balance, since these checks run in the form
        // before any server call.
        UserInfo info = TestServer.login("13800036002");
        info.money = "50.00";
        UserManager.saveUser(RuntimeEnvironment.getApplication(), info);
        WalletWithActivity with = Robolectric.buildActivity(WalletWithActivity.class).setup().get();
        EditText money = with.findViewById(R.id.et_money);
        // Each case is an amount and its expected toast: empty, below the minimum of 10, and above
        // the 50.00 balance; c[0] names the failing case in the assertion message.
        String[][] cases = {{"", "请输入金额"}, {"8", "提现金额最低10元"}, {"60", "提现金额超出余额"}};
        for (String[] c : cases) {
            money.setText(c[0]);
            TestServer.click(with.findViewById(R.id.tv_with));
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // iv_all fills in the whole balance, 50.00.
        TestServer.click(with.findViewById(R.id.iv_all));
        assertEquals("50.00", money.getText().toString());
        TestServer.click(with.findViewById(R.id.ll_wechat));
        TestServer.click(with.findViewById(R.id.tv_with));
        assertEquals("微信提现功能暂未开通", ShadowToast.getTextOfLatestToast());

        // A new screen built with a local balance of 0.00 refuses even an amount that would
        // otherwise be valid.
        info.money = "0.00";
        UserManager.saveUser(RuntimeEnvironment.getApplication(), info);
        with = Robolectric.buildActivity(WalletWithActivity.class).setup().get();
        ((EditText) with.findViewById(R.id.et_money)).setText("20");
        TestServer.click(with.findViewById(R.id.tv_with));
        assertEquals("无余额可提现", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverWithdrawsOnlyAnAuthorizedAmountWithinTheBalance() throws Exception {
        User user = Money.serverUser(TestServer.login("13800036003").id);
        user.money = "50.00";
        // Each row is the amount, the third argument and the authorization code. Refused: an empty
        // code, 8 below the minimum, 60 above the balance, and "4" instead of "3"; only 20 with
        // "3" and a code is paid, leaving 50.00 − 20 = 30.00.
        String[][] refused = {{"20", "3", ""}, {"8", "3", "code"}, {"60", "3", "code"}, {"20", "4", "code"}};
        for (String[] r : refused) {
            assertTrue(r[0] + "/" + r[1], TestServer.call(new BaseResponse(), (b, cb) -> ApiClient.withdraw("", r[0], r[1], "2", r[2], b, cb)) instanceof ApiError);
        }
        assertEquals("50.00", user.money);
        assertTrue(TestServer.call(new BaseResponse(), (r, cb) -> ApiClient.withdraw("", "20", "3", "2", "code", r, cb)) instanceof BaseResponse);
        assertEquals("30.00", user.money);
    }

    @Test
    public void rechargeRecordsListEveryPayOrderPaidOrNotAndPage() throws Exception {
        User user = Money.serverUser(TestServer.login("13800037001").id);
        user.money = "100.00";
        // one VIP paid from the balance, then twelve deposits left unpaid at Alipay
        assertTrue(TestServer.call(new PayOrderResponse(), (r, cb) -> ApiClient.createPayOrder("1", "1", "", "true", "2", r, cb)) instanceof PayOrderResponse);
        for (int i = 0; i < 12; i++) {
            PayOrderResponse order = (PayOrderResponse) TestServer.call(new PayOrderResponse(), (r, cb) -> ApiClient.createPayOrder("0", "1", "5", "false", null, r, cb));
            assertTrue(order.aliInfo.contains("total_amount=5.00"));
        }
        assertEquals("22.00", user.money);

        RechargeRecordActivity records = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The newest, unpaid orders come first. Scrolling to the end of the loaded rows brings in
        // more, and the oldest order, the paid VIP of +78.00, shows only once the list holds at
        // least 13 rows and is scrolled further.
        TestServer.waitFor(() -> Money.texts(list).startsWith("未支付|"));
        assertTrue(Money.texts(list).contains("|+5.00|"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() >= 13);
        list.scrollToPosition(13);
        TestServer.waitFor(() -> Money.texts(list).contains("充值成功|"));
        assertTrue(Money.texts(list).contains("|+78.00|"));
    }
}

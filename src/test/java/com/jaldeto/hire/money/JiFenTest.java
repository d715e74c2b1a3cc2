/*
 * Robolectric tests of the points screens. JiFenActivity loads the packages and preselects the
 * first; the pay button goes through WeChat or Alipay, neither of which completes here, so no
 * points are granted. The second test buys a package by calling createPayOrder from the balance,
 * then checks the record screen's gained tab. Money.serverUser returns the server's own User,
 * whose balance and points the tests set and read directly.
 */
package com.jaldeto.hire.money;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.ui.activity.JiFenActivity;
import com.jaldeto.hire.ui.activity.JiFenRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points packages, paying for one, the points records.
 */
@RunWith(RobolectricTestRunner.class)
public class JiFenTest {

    @Test
    public void packagesAreChosenAndTheUnpaidAnswersGrantNoPoints() throws Exception {
        User user = Money.serverUser(TestServer.login("13800040001").id);
        JiFenActivity jifen = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        TextView points = jifen.findViewById(R.id.chongzhi_jifen);
        TextView money = jifen.findViewById(R.id.chongzhi_money);
        // The first package, 100 points at 10.00, is shown before any click; clicking the second
        // row changes this to 500 points at 45.00.
        TestServer.waitFor(() -> points.getText().toString().equals("100积分"));
        assertEquals("10.00元", money.getText().toString());
        RecyclerView list = jifen.findViewById(R.id.jifen_list);
        TestServer.waitFor(() -> list.getChildCount() == 3);
        TestServer.click(list.getChildAt(1));
        assertEquals("500积分", points.getText().toString());
        assertEquals("45.00元", money.getText().toString());

        // WeChat is the first choice and is not installed; Alipay answers cancelled
        assertEquals("立即支付", TestServer.text(jifen, R.id.pay_ok));
        // WeChat is selected when the screen opens, so the first pay click goes to WeChat.
        assertEquals(R.mipmap.jifen_zhifu_selected, shadowOf(((ImageView) jifen.findViewById(R.id.wechat_select)).getDrawable()).getCreatedFromResId());
        TestServer.click(jifen.findViewById(R.id.pay_ok));
        Money.waitForToast("请先安装微信");
        TestServer.click(jifen.findViewById(R.id.alipay_box));
        TestServer.click(jifen.findViewById(R.id.pay_ok));
        Money.waitForToast("支付失败");
        // Neither failed payment changes the points, either on the server or on screen.
        assertEquals(0, user.integral);
        assertEquals("0", ((TextView) jifen.findViewById(R.id.jifen)).getText().toString());

        // Unchecking the agreement switches its image to the normal one and blocks payment with a
        // toast that is shown at once, so no wait is needed.
        TestServer.click(jifen.findViewById(R.id.agree_xieyi));
        assertEquals(R.mipmap.jifen_xieyi_normal, shadowOf(((ImageView) jifen.findViewById(R.id.agree_xieyi)).getDrawable()).getCreatedFromResId());
        TestServer.click(jifen.findViewById(R.id.pay_ok));
        assertEquals("请阅读并同意充值协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsBoughtShowInTheGainedRecords() throws Exception {
        User user = Money.serverUser(TestServer.login("13800040002").id);
        user.money = "100.00";
        // the screens pay points only through Alipay or WeChat: the test pays from the balance itself
        assertTrue(TestServer.call(new PayOrderResponse(), (r, cb) -> ApiClient.createPayOrder("2", "1", "", "true", "2", r, cb)) instanceof PayOrderResponse);
        assertEquals("55.00", user.money);

        JiFenActivity jifen = Robolectric.buildActivity(JiFenActivity.class).setup().get();
        TextView owned = jifen.findViewById(R.id.jifen);
        TestServer.waitFor(() -> owned.getText().toString().equals("500"));
        TestServer.click(jifen.findViewById(R.id.jifen_record));
        Intent next = shadowOf(jifen).getNextStartedActivity();
        JiFenRecordActivity records = Robolectric.buildActivity(JiFenRecordActivity.class, next).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The record screen opens on an empty list with no "+" entries; only the gained tab,
        // chosen by huoqu_record, shows the recharge row of +500.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 0 && !Money.texts(list).contains("+"));
        TestServer.click(records.findViewById(R.id.huoqu_record));
        TestServer.waitFor(() -> Money.texts(list).contains("积分充值记录|"));
        assertTrue(Money.texts(list).contains("|+500个|"));
    }
}

/*
 * Checks publish validation at two levels: the hire form's own checks, reached one at a time by
 * filling one more field between taps, and the server's refusals and freight quotes, called
 * directly through ApiClient. The form steps reuse the helpers of PublishJobsTest. TestServer.call
 * hands back either a response or an ApiError, which refusal and quote cast as they expect.
 */
package com.jaldeto.hire.publish;

import android.view.View;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.FreightPriceResponse;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.home.Market;
import com.jaldeto.hire.ui.activity.PublishOrderActivity;
import com.jaldeto.hire.ui.fragment.PublishHireFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import api.ApiError;
import common.ApiCode;
import common.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The checks a publish passes: the hire form's, in turn, and the server's.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    @Before
    public void setUp() {
        TestServer.start();
        TestServer.allowTaps();
    }

    /**
     * Reads the toast right after the tap without waiting, so the form's checks must toast
     * synchronously; if this tap toasted nothing, the text of an earlier toast would come back.
     */
    private static String publishAndToast(View form) {
        TestServer.allowTaps();
        form.findViewById(R.id.tv_publish).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theHireFormAsksForEachMissingFieldInTurn() {
        TestServer.login("13800008101");
        PublishOrderActivity host = PublishJobsTest.publish(1);
        View form = TestServer.fragment(host, PublishHireFragment.class).getView();
        // Each assertion names the next missing field in a fixed order: work type, start time,
        // place, phone, a valid phone, then description.
        assertEquals("选择工种", publishAndToast(form));
        PublishJobsTest.chooseWorkType(host, form);
        assertEquals("选择开工时间", publishAndToast(form));
        TestServer.allowTaps();
        form.findViewById(R.id.ll_date).performClick();
        assertEquals("选择开作地点", publishAndToast(form));
        PublishJobsTest.choosePlace(host, form.findViewById(R.id.ll_address), "工地8101", 30.0, 120.0);
        assertEquals("请输入联系电话", publishAndToast(form));
        PublishJobsTest.fill(form, "12345", "");
        // 12345 is too short to pass as a phone number, so this reaches the format check.
        assertEquals("请输入正确的手机号", publishAndToast(form));
        PublishJobsTest.fill(form, "13900008101", "");
        assertEquals("请输入工作描述", publishAndToast(form));
        // Every check failed, so the host must still be open.
        assertFalse(host.isFinishing());
    }

    @Test
    public void theServerRefusesBadPublishesAndQuotesByCarAndDistance() {
        // Once logged out, Market.hire answers with an ApiError carrying NEED_LOGIN.
        UserManager.logout(RuntimeEnvironment.getApplication());
        assertEquals(ApiCode.NEED_LOGIN, ((ApiError) Market.hire("游客8111", 30.0, 120.0)).code);
        TestServer.login("13800008111");
        // Skill id 999 is refused; the next call uses 101 and changes the seventh argument from 3
        // to 1, and the server refuses that one for a missing amount.
        assertEquals("请选择工种", refusal(TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishHire("1", "999", "1", "工地", "120", "30", "3",
                "1", "0", "1", "13900008111", "活", null, "", r, cb))));
        assertEquals("请输入金额", refusal(TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishHire("1", "101", "1", "工地", "120", "30", "1",
                "1", "0", "1", "13900008111", "活", null, "", r, cb))));
        assertEquals("请选择收货地点", refusal(TestServer.call(new PublishResponse(), (r, cb) -> ApiClient.publishFreight("2", "1", "1", "仓库", "120", "30",
                "", "", "", "", "13900008111", "货", new java.util.ArrayList<>(), "30", r, cb))));

        // A zero-distance quote for car 3 is 100.00, its start price; 0.1 degree of latitude,
        // about 11.12 km, gives 130.60, which fits 100 + (11.12 − 5) × 5.
        assertEquals("100.00", quote("3", "30.0", "30.0"));
        assertEquals("130.60", quote("3", "30.0", "30.1"));
        // Car 9 is refused with the car type message instead of getting a price.
        assertEquals("请选择车型", refusal(TestServer.call(new FreightPriceResponse(), (r, cb) -> ApiClient.getFreightPrice("9", "120", "30", "120", "30", r, cb))));
    }

    private static String quote(String car, String latitude, String latitudeEnd) {
        return ((FreightPriceResponse) TestServer.call(new FreightPriceResponse(), (r, cb) -> ApiClient.getFreightPrice(car, "120.0", latitude, "120.0", latitudeEnd, r, cb))).price;
    }

    private static String refusal(Object answer) {
        return ((ApiError) answer).message;
    }
}

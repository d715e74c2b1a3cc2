/*
 * Drives the publish screen for the three publish types and then checks through ApiClient that the
 * published item reached the server with the chosen values. The static helpers open
 * PublishOrderActivity for a type and stand in for the work type and map point screens. Each one
 * builds the requested activity from the captured intent, acts on it and returns its result intent
 * to the host, then fills and submits the form. PublishRulesTest reuses publish, chooseWorkType,
 * choosePlace and fill, so they stay package-visible. Each test logs a user in before opening the
 * screen, and the hire test then switches to a second user to show the order is visible to others.
 */
package com.jaldeto.hire.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.profile.ProfileKit;
import com.jaldeto.hire.ui.activity.ChargeStandardActivity;
import com.jaldeto.hire.ui.activity.ChooseSkillsActivity;
import com.jaldeto.hire.ui.activity.MapPointActivity;
import com.jaldeto.hire.ui.activity.PublishOrderActivity;
import com.jaldeto.hire.ui.fragment.PublishFreightFragment;
import com.jaldeto.hire.ui.fragment.PublishHireFragment;
import com.jaldeto.hire.ui.fragment.PublishSkillFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import model.HireWorker;
import model.SkillBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Publishing a hire, a skill with photos, and freight, each then found in its home list.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Runs before every test, so the test server is started and taps are allowed before any screen
     * is built.
     */
    @Before
    public void setUp() {
        TestServer.start();
        TestServer.allowTaps();
    }

    /**
     * Builds PublishOrderActivity through setup(), so it is created, started and resumed, with
     * publish_type choosing the form: 1 gives PublishHireFragment, 2 PublishFreightFragment and 3
     * PublishSkillFragment, as the tests below look them up.
     */
    static PublishOrderActivity publish(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishOrderActivity.class).putExtra("publish_type", type);
        return Robolectric.buildActivity(PublishOrderActivity.class, intent).setup().get();
    }

    /** Opens the work type screen from the form, picks 建筑工-木工 there and hands the choice back. */
    static void chooseWorkType(Activity host, View form) {
        TestServer.allowTaps();
        form.findViewById(R.id.ll_work_type).performClick();
        // The request is taken from the host's started-for-result queue and reused both to build
        // ChooseSkillsActivity and to return the result, so receiveResult can match it to the
        // request code the host used.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ChooseSkillsActivity choose = Robolectric.buildActivity(ChooseSkillsActivity.class, request).setup().get();
        GridView types = choose.findViewById(R.id.gridView_two);
        // The grid fills asynchronously, and clicking before it has items would click nothing;
        // item 0 is the choice the hire test then reads back as 建筑工-木工.
        TestServer.waitFor(() -> types.getAdapter().getCount() > 0);
        types.performItemClick(null, 0, 0);
        // The chooser's result intent, set by the item click, is delivered to the host as
        // RESULT_OK, which is what fills tv_work_type on the form.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** Opens the map point screen from this view, searches a place at this position and hands it back. */
    static void choosePlace(Activity host, View opener, String name, double latitude, double longitude) {
        // The coordinates go into system properties before the map screen is built; the freight
        // quotes later depend on them, and 30.0 to 30.1 latitude is about 11.12 km.
        System.setProperty("hire.location.lat", String.valueOf(latitude));
        System.setProperty("hire.location.lng", String.valueOf(longitude));
        TestServer.allowTaps();
        opener.performClick();
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        MapPointActivity map = Robolectric.buildActivity(MapPointActivity.class, request).setup().get();
        ((EditText) map.findViewById(R.id.et_keyword)).setText(name);
        map.findViewById(R.id.tv_search).performClick();
        ListView places = map.findViewById(R.id.list_view);
        // Waits for the first row to contain the searched name, not merely for any row, so a list
        // left from an earlier search is not picked; the cast assumes the list uses an
        // ArrayAdapter.
        TestServer.waitFor(() -> places.getAdapter().getCount() > 0 && ((android.widget.ArrayAdapter<?>) places.getAdapter()).getItem(0).toString().contains(name));
        places.performItemClick(null, 0, 0);
        // Returns the map screen's result to the host under the original request, as
        // chooseWorkType does.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    /**
     * Sets only the two text fields; PublishRulesTest passes an empty content string to reach the
     * description check.
     */
    static void fill(View form, String phone, String content) {
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
    }

    static void submit(Activity host, View form) {
        TestServer.allowTaps();
        form.findViewById(R.id.tv_publish).performClick();
        // Publishing ends with the host finishing, so that is the signal to wait on; only after it
        // is the latest toast the success message.
        TestServer.waitFor(host::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAHireWithWorkTypePlaceAndDateThenOthersFindIt() {
        TestServer.login("13800008001");
        PublishOrderActivity host = publish(1);
        View form = TestServer.fragment(host, PublishHireFragment.class).getView();
        chooseWorkType(host, form);
        assertEquals("建筑工-木工", ((TextView) form.findViewById(R.id.tv_work_type)).getText().toString());
        choosePlace(host, form.findViewById(R.id.ll_address), "工地1301", 30.0, 120.0);
        TestServer.allowTaps();
        // Tapping the date row is enough to set a start date; without it the form stops with
        // 选择开工时间, as PublishRulesTest shows.
        form.findViewById(R.id.ll_date).performClick();
        fill(form, "13900001301", "支模板1301");
        submit(host, form);

        // A second account searches by the unique content text, so dataList.get(0) is the order
        // just published; the first argument follows the publish type, 1 here and 2 in the freight
        // search.
        TestServer.login("13800008002");
        OrderListResponse found = (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(1, 3, 1, "支模板1301", r, cb));
        HireWorker order = found.dataList.get(0);
        assertEquals("木工", order.skillName);
        assertEquals("工地1301", order.address);
        // The mode is never touched in this test, so 3 is whatever the hire form submits on its
        // own.
        assertEquals(3, order.mode);
        assertEquals("13900001301", order.phone);
    }

    @Test
    public void publishASkillWithPhotosThenItShowsInTheSkillList() throws Exception {
        TestServer.login("13800008011");
        PublishOrderActivity host = publish(3);
        View form = TestServer.fragment(host, PublishSkillFragment.class).getView();
        chooseWorkType(host, form);
        choosePlace(host, form.findViewById(R.id.ll_address), "小区1401", 30.2, 120.1);
        ViewGroup album = form.findViewById(R.id.recyclerView);
        TestServer.texts((androidx.recyclerview.widget.RecyclerView) album, R.id.imgView);
        // Child 0 of the album is the cell whose image view opens the picker; ProfileKit.pick taps
        // it and answers with two photos, which go back as ClipData because more than one is
        // given.
        View add = ((androidx.recyclerview.widget.RecyclerView) album).getChildAt(0).findViewById(R.id.imgView);
        ProfileKit.pick(host, add, ProfileKit.photo("skill1401a"), ProfileKit.photo("skill1401b"));
        fill(form, "13900001401", "专业木工1401");
        submit(host, form);

        // The empty keyword lists type 3 skills unfiltered, so this relies on the new skill coming
        // first; two images prove that both ClipData items were kept.
        SkillListResponse found = (SkillListResponse) TestServer.call(new SkillListResponse(), (r, cb) -> ApiClient.getSkillList(3, 1, "", r, cb));
        SkillBean skill = found.dataList.get(0);
        assertEquals("专业木工1401", skill.content);
        assertEquals("木工", skill.skillName);
        assertEquals(2, skill.images.size());
    }

    @Test
    public void publishFreightWithCarPointsAndTheQuotedPrice() {
        TestServer.login("13800008021");
        PublishOrderActivity host = publish(2);
        View form = TestServer.fragment(host, PublishFreightFragment.class).getView();
        // The car list must be loaded, shown by tv_car_load being filled, before a quote can be
        // made for the default car.
        TestServer.waitFor(() -> ((TextView) form.findViewById(R.id.tv_car_load)).getText().length() > 0);
        choosePlace(host, form.findViewById(R.id.ll_send_address), "仓库1501", 30.0, 120.0);
        ViewGroup receive = form.findViewById(R.id.container_receive_address);
        choosePlace(host, receive.getChildAt(0).findViewById(R.id.ll_receive_address), "工地1501", 30.1, 120.0);
        // 小面包车: 30 for the first 5 km, then 2.5 a km; the points are 11.12 km apart
        TextView price = form.findViewById(R.id.tv_price);
        // 45.30 = 30 + (11.12 − 5) × 2.5 = 30 + 15.30.
        TestServer.waitFor(() -> price.getText().toString().equals("45.30"));

        // the third radio is the scroll bar's third car, quoted anew: 60 for the first 5 km, then 4 a km
        ((RadioGroup) form.findViewById(R.id.rg_car)).check(R.id.rb_car3);
        // 84.48 = 60 + (11.12 − 5) × 4 = 60 + 24.48; waiting on the exact text also proves the
        // first quote was replaced.
        TestServer.waitFor(() -> price.getText().toString().equals("84.48"));
        TestServer.allowTaps();
        form.findViewById(R.id.tv_charge_standard).performClick();
        ChargeStandardActivity rates = TestServer.open(ChargeStandardActivity.class, shadowOf(host).getNextStartedActivity());
        // The rate text for the checked car must match the 60 and 4 used in the quote above.
        TestServer.waitFor(() -> TestServer.text(rates, R.id.tv_content).equals("小货车：起步价60元（含5公里），超出后每公里4元\n"));
        TestServer.allowTaps();
        form.findViewById(R.id.ll_time).performClick();
        fill(form, "13900001501", "搬家具1501");
        submit(host, form);

        OrderListResponse found = (OrderListResponse) TestServer.call(new OrderListResponse(), (r, cb) -> ApiClient.getOrderList(2, 3, 1, "搬家具1501", r, cb));
        HireWorker freight = found.dataList.get(0);
        assertEquals("工地1501", freight.address_end);
        // The stored price is the last quote shown, not the first.
        assertEquals("84.48", freight.price);
        assertEquals("小货车", freight.skillName);
        // Once the host has finished, the main looper must have no queued work left.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}

/*
 * Exercises the profile and settings screens: each test logs in through TestServer, opens one
 * screen, drives its views and checks toasts, started intents and the data saved. Saved data is
 * read back from the server with ProfileKit.info or from the user cached by UserManager, and some
 * tests check both. Screens that return a result are run by hand: the intent the parent started is
 * opened as the child screen, and the child's result intent is handed back to the parent with
 * receiveResult. The title bar's right button is pressed through ProfileKit.clickRight, with a
 * pause of more than 500 ms between two presses on one screen.
 */
package com.jaldeto.hire.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.deals.Deals;
import com.jaldeto.hire.ui.activity.BlacklistActivity;
import com.jaldeto.hire.ui.activity.CollectionActivity;
import com.jaldeto.hire.ui.activity.DestroyActivity;
import com.jaldeto.hire.ui.activity.EditCardActivity;
import com.jaldeto.hire.ui.activity.LoginActivity;
import com.jaldeto.hire.ui.activity.ModifyInfoActivity;
import com.jaldeto.hire.ui.activity.PageSkillActivity;
import com.jaldeto.hire.ui.activity.PersonCenterActivity;
import com.jaldeto.hire.ui.activity.PersonInfoActivity;
import com.jaldeto.hire.ui.activity.RealAuthActivity;
import com.jaldeto.hire.ui.activity.ServiceOnlineActivity;
import com.jaldeto.hire.ui.activity.SetDistanceActivity;
import com.jaldeto.hire.ui.activity.SetSkillsActivity;
import com.jaldeto.hire.ui.activity.FeedbackActivity;
import com.jaldeto.hire.ui.activity.SettingActivity;
import com.jaldeto.hire.ui.activity.UserInfoActivity;
import com.jaldeto.hire.ui.fragment.CollectionOrderFragment;
import com.jaldeto.hire.ui.fragment.CollectionSkillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import api.ApiClient;
import api.ApiError;
import common.UserManager;
import model.UserInfo;
import model.WorkType;
import server.TestData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My centre, editing my profile, another user's page, settings, distance, real-name
 * check, deleting the account, online service, my collections.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static <T extends Activity> T open(Class<T> cls) {
        // Builds an explicit intent for the class so screens that need no extras open in one call;
        // tests that need extras build their own intent.
        return TestServer.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void myCentreShowsMeAndMyCountsAndKeepsTabsWithThePager() {
        TestServer.login("13800004101");
        PersonCenterActivity activity = open(PersonCenterActivity.class);
        // Waits for the follow count to load; its nonzero width then shows the view was laid out.
        TestServer.waitFor(() -> TestServer.text(activity, R.id.tv_focus_num).equals("0"));
        assertTrue(activity.findViewById(R.id.tv_focus_num).getWidth() > 0);
        assertEquals("用户4101", TestServer.text(activity, R.id.tv_name));
        // rb_dynamic holds the count and the label together, 0 动态 for a new user.
        assertEquals("0 动态", TestServer.text(activity, R.id.rb_dynamic));
        assertEquals("0", TestServer.text(activity, R.id.tv_collection_num));
        // Tapping the second tab button must move the pager to item 1.
        TestServer.click(activity.findViewById(R.id.rb_like2));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void editNameAndCompanyCardAndSave() {
        UserInfo me = TestServer.login("13800004201");
        PersonInfoActivity info = open(PersonInfoActivity.class);
        TestServer.click(info.findViewById(R.id.ll_nickname));
        // The nickname row starts ModifyInfoActivity, and the name comes back to info only through
        // the result intent passed on below.
        Intent toModify = shadowOf(info).getNextStartedActivity();
        ModifyInfoActivity modify = TestServer.open(ModifyInfoActivity.class, toModify);
        ((EditText) modify.findViewById(R.id.et_info)).setText("张三");
        ProfileKit.clickRight(modify);
        // The right button finishes the screen once a name is entered; the result intent is read
        // only after that.
        TestServer.waitFor(modify::isFinishing);
        shadowOf(info).receiveResult(toModify, Activity.RESULT_OK, shadowOf(modify).getResultIntent());
        // tv_name changes before anything is sent to the server, since the save comes later with
        // tv_save.
        assertEquals("张三", TestServer.text(info, R.id.tv_name));

        TestServer.click(info.findViewById(R.id.ll_card));
        Intent toCard = shadowOf(info).getNextStartedActivity();
        EditCardActivity card = TestServer.open(EditCardActivity.class, toCard);
        ((EditText) card.findViewById(R.id.et_company)).setText("建工公司");
        ((EditText) card.findViewById(R.id.et_jobs)).setText("项目经理");
        ProfileKit.clickRight(card);
        // With company and job filled but no experience, the right button is refused with 请输入工作经历.
        assertEquals("请输入工作经历", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.et_experience)).setText("十年施工");
        try {
            Thread.sleep(550); // the title bar takes one tap in 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ProfileKit.clickRight(card);
        shadowOf(info).receiveResult(toCard, Activity.RESULT_OK, shadowOf(card).getResultIntent());
        // tv_card shows the company and the job joined by one space.
        assertEquals("建工公司 项目经理", TestServer.text(info, R.id.tv_card));
        // tv_save sends the edited name and card, and the checks after it read the user back from
        // the server by id.
        TestServer.click(info.findViewById(R.id.tv_save));
        TestServer.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        UserInfo saved = ((UserResponse) ProfileKit.info(me.id)).user;
        assertEquals("张三", saved.name);
        assertEquals("建工公司", saved.company);
        assertEquals("十年施工", saved.experience);
    }

    @Test
    public void anotherUsersPageShowsTheirDataAndScores() {
        // The first login creates the other user and yields his id; the second login makes the
        // viewer.
        UserInfo other = TestServer.login("13800004302");
        TestServer.login("13800004301");
        UserInfoActivity page = TestServer.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", other.id));
        // The wait on page_title makes sure the user's data has loaded before the other fields are
        // read.
        TestServer.waitFor(() -> TestServer.text(page, R.id.page_title).equals("用户4302"));
        // an unverified user's name still shows
        assertEquals("用户4302", TestServer.text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_name).getVisibility());
        assertEquals("0粉丝", TestServer.text(page, R.id.tv_fans_num));
        assertEquals("关注", TestServer.text(page, R.id.tv_focus));
        TestServer.click(page.findViewById(R.id.tv_focus));
        // The button turns to 已关注 after the tap, and a newly opened page must show 已关注 too, so the
        // follow is kept beyond the first page.
        TestServer.waitFor(() -> TestServer.text(page, R.id.tv_focus).equals("已关注"));
        // opened again, the page shows that I follow them, and a tap unfollows
        UserInfoActivity again = TestServer.open(UserInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("userId", other.id));
        TestServer.waitFor(() -> TestServer.text(again, R.id.tv_focus).equals("已关注"));
        TestServer.click(again.findViewById(R.id.tv_focus));
        TestServer.waitFor(() -> TestServer.text(again, R.id.tv_focus).equals("关注"));

        UserResponse model = (UserResponse) ProfileKit.info(other.id);
        // skillAvg and skillOrderNum are set on the fetched UserResponse before it is passed whole
        // in the UserModel extra.
        model.skillAvg = "0.00";
        model.skillOrderNum = "0";
        PageSkillActivity skill = TestServer.open(PageSkillActivity.class, new Intent(RuntimeEnvironment.getApplication(), PageSkillActivity.class)
                .putExtra("UserModel", model).putExtra("userId", other.id));
        // tv_order_count shows the order number after the 接单数： label.
        assertEquals("接单数：0", TestServer.text(skill, R.id.tv_order_count));
    }

    @Test
    public void settingsShowStateAndLogOut() {
        UserInfo blocked = TestServer.login("13800004402");
        // The user to be blocked sets skills first, so his blacklist row has a job text to show.
        TestServer.call(new BaseResponse(), (r, cb) -> ApiClient.setUserSkills("101,202", "", r, cb));
        UserInfo me = TestServer.login("13800004401");
        // The block is set up with TestData.blacklist on TestServer.server() rather than through a
        // screen.
        TestData.blacklist(TestServer.server(), me.id, blocked.id);
        SettingActivity settings = open(SettingActivity.class);
        // A fresh user reads as 未认证, with a listening distance of 10km and version V1.0.
        assertEquals("未认证", TestServer.text(settings, R.id.tv_auth));
        assertEquals("10km", TestServer.text(settings, R.id.tv_listen_distance));
        assertEquals("V1.0", TestServer.text(settings, R.id.tv_version));
        TestServer.click(settings.findViewById(R.id.ll_listen_distance));
        assertEquals(SetDistanceActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        TestServer.click(settings.findViewById(R.id.ll_blacklist));
        BlacklistActivity blacklist = TestServer.open(BlacklistActivity.class, shadowOf(settings).getNextStartedActivity());
        // The blacklist screen loads its rows after opening, so the job text is waited for.
        TestServer.waitFor(() -> TestServer.texts(blacklist.findViewById(R.id.recycler_view), R.id.tv_job).equals(Collections.singletonList("木工/油漆工")));

        // Logging out goes through a dialog; tv_positive confirms, which starts LoginActivity and
        // leaves UserManager with no user.
        TestServer.click(settings.findViewById(R.id.tv_login_exit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.click(dialog.findViewById(R.id.tv_positive));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserManager.getUser(settings));
    }

    @Test
    public void setDistanceSavesItOnTheServer() {
        UserInfo me = TestServer.login("13800004501");
        SetDistanceActivity activity = open(SetDistanceActivity.class);
        EditText distance = activity.findViewById(R.id.et_distance);
        // A fresh user's distance field starts at 10.
        assertEquals("10", distance.getText().toString());
        distance.setText("30");
        TestServer.click(activity.findViewById(R.id.tv_save));
        // Saving 30 finishes the screen, and the value then shows in both the server's copy and
        // the user cached by UserManager.
        TestServer.waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("30", ((UserResponse) ProfileKit.info(me.id)).user.distance);
        assertEquals("30", UserManager.getUser(activity).distance);
    }

    @Test
    public void distanceChecks() {
        TestServer.login("13800004502");
        SetDistanceActivity activity = open(SetDistanceActivity.class);
        EditText distance = activity.findViewById(R.id.et_distance);
        // An empty field is refused with 请输入距离.
        distance.setText("");
        TestServer.click(activity.findViewById(R.id.tv_save));
        assertEquals("请输入距离", ShadowToast.getTextOfLatestToast());
        // A distance of 0 is refused with its own toast, 距离大于1km.
        distance.setText("0");
        TestServer.click(activity.findViewById(R.id.tv_save));
        assertEquals("距离大于1km", ShadowToast.getTextOfLatestToast());
        // Typing 600 is cut to 500 by the field itself, before any save, so 500 is the largest
        // value it holds.
        distance.setText("600");
        assertEquals("500", distance.getText().toString());
    }

    @Test
    public void setSkillsAsFirstRunGuideKeepsThemAndGoesOnToRealName() {
        UserInfo me = TestServer.login("13800004601");
        // The isGuide extra runs the screen as a guide, which after saving goes on to
        // RealAuthActivity.
        SetSkillsActivity activity = TestServer.open(SetSkillsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetSkillsActivity.class).putExtra("isGuide", true));
        GridView types = activity.findViewById(R.id.gridView_two);
        TestServer.waitFor(() -> types.getAdapter().getCount() >= 3);
        // Saving with no work type chosen is refused with 至少设置一个工种.
        ProfileKit.clickRight(activity);
        assertEquals("至少设置一个工种", ShadowToast.getTextOfLatestToast());
        // The first type's id is kept to check the order of the saved skills.
        String first = ((WorkType) types.getAdapter().getItem(0)).id;
        // Three types are picked in gridView_two, then item 1 of gridView_one is tapped, and a
        // fourth pick, item 0 of gridView_two, is refused with 您最多可设置3个工种.
        for (int i = 0; i < 3; i++) {
            types.performItemClick(null, i, 0);
        }
        ((GridView) activity.findViewById(R.id.gridView_one)).performItemClick(null, 1, 0);
        types.performItemClick(null, 0, 0);
        assertEquals("您最多可设置3个工种", ShadowToast.getTextOfLatestToast());
        try {
            Thread.sleep(550); // the title bar takes one tap in 500 ms
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ProfileKit.clickRight(activity);
        // Saving finishes the guide; the stored skills string starts with the first type's id
        // followed by a comma, so more than one id was saved.
        TestServer.waitFor(activity::isFinishing);
        assertEquals(RealAuthActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((UserResponse) ProfileKit.info(me.id)).user.skills.startsWith(first + ","));
    }

    @Test
    public void feedbackNeedsTextAndAPhotoThenIsSent() throws Exception {
        TestServer.login("13800004901");
        FeedbackActivity activity = open(FeedbackActivity.class);
        ((EditText) activity.findViewById(R.id.et_content)).setText("搜索太慢");
        TestServer.click(activity.findViewById(R.id.tv_submit));
        // Text alone is refused with 请上传图片.
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
        View photos = activity.findViewById(R.id.recyclerView);
        // The photo list is measured and laid out at 1080 by 1920 by hand, so its child views
        // exist before imgView is looked up and tapped.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1920);
        ProfileKit.pick(activity, activity.findViewById(R.id.imgView), ProfileKit.photo("feedback"));
        TestServer.click(activity.findViewById(R.id.tv_submit));
        TestServer.waitFor(activity::isFinishing);
        // With text and a photo the screen finishes and shows 反馈成功.
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameCheckWithCardPhotos() throws Exception {
        UserInfo me = TestServer.login("13800004701");
        RealAuthActivity activity = open(RealAuthActivity.class);
        // With nothing filled in, submit stops first at the missing front card photo.
        TestServer.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        ProfileKit.pick(activity, activity.findViewById(R.id.iv_card_front), ProfileKit.photo("front"));
        ProfileKit.pick(activity, activity.findViewById(R.id.iv_card_back), ProfileKit.photo("back"));
        ((EditText) activity.findViewById(R.id.et_name)).setText("李四");
        ((EditText) activity.findViewById(R.id.et_card_id)).setText("12345");
        TestServer.click(activity.findViewById(R.id.tv_submit));
        // A five-digit card number is refused with 身份证号码错误; the 18-character number set next
        // passes that check.
        assertEquals("身份证号码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_card_id)).setText("11010119900307123X");
        ((EditText) activity.findViewById(R.id.et_card_address)).setText("北京市");
        TestServer.click(activity.findViewById(R.id.ll_card_time));
        // Dismissing the date dialog leaves the expiry unset, so the next submit asks for it;
        // tv_confirm in the reopened dialog sets it.
        ShadowDialog.getLatestDialog().dismiss();
        TestServer.click(activity.findViewById(R.id.tv_submit));
        assertEquals("请选择身份证到期时间", ShadowToast.getTextOfLatestToast());
        TestServer.click(activity.findViewById(R.id.ll_card_time));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        TestServer.click(activity.findViewById(R.id.tv_submit));
        TestServer.waitFor(activity::isFinishing);
        assertEquals("提交成功,等待平台审核！", ShadowToast.getTextOfLatestToast());
        UserInfo saved = ((UserResponse) ProfileKit.info(me.id)).user;
        // is_real reads 1 on the server and in the cached user, the card number is stored as
        // typed, and the front photo is stored as a URL containing /files/.
        assertEquals(1, saved.is_real);
        assertEquals("11010119900307123X", saved.idcard_num);
        assertTrue(saved.idcard_up_saveaddress.contains("/files/"));
        assertEquals(1, UserManager.getUser(activity).is_real);
    }

    @Test
    public void deleteMyAccountNeedsTheAgreementThenEndsTheAccount() {
        UserInfo me = TestServer.login("13800004801");
        DestroyActivity activity = open(DestroyActivity.class);
        assertTrue(TestServer.text(activity, R.id.agree_xieyi).contains("注销协议"));
        // With the agreement box unchecked, destroy_account only shows 注销账号必须同意注销协议.
        TestServer.click(activity.findViewById(R.id.destroy_account));
        assertEquals("注销账号必须同意注销协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.agree_xieyi)).setChecked(true);
        TestServer.click(activity.findViewById(R.id.destroy_account));
        // The account counts as ended once UserManager holds no user; then LoginActivity is the
        // next started screen and the server answers the old id with an ApiError.
        TestServer.waitFor(() -> UserManager.getUser(activity) == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Object gone = ProfileKit.info(me.id);
        assertTrue(gone instanceof ApiError);
        // the same phone logs in again as a new user
        assertTrue(!me.id.equals(TestServer.login("13800004801").id));
    }

    @Test
    public void onlineServiceShowsAndCopiesTheContacts() {
        ServiceOnlineActivity activity = TestServer.open(ServiceOnlineActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ServiceOnlineActivity.class).putExtra("content", "{\"phone\":\"400-800-1234\",\"qq\":\"10001\",\"wx\":\"hire\"}"));
        // The content extra is a JSON object with phone, qq and wx keys, and tv_qq shows the qq
        // value.
        assertEquals("10001", TestServer.text(activity, R.id.tv_qq));
        TestServer.click(activity.findViewById(R.id.tv_tel));
        // Tapping tv_tel copies the phone value as the clipboard's first item and shows 复制成功.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-800-1234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myCollectionsListOrdersAndSkillsAndDropOne() {
        // The boss posts an order and a skill, and a second user collects both, passing "1" with
        // the order id and "3" with the skill id, each with the boss's id.
        UserInfo boss = TestServer.login("13800005101");
        String order = Deals.hire("收藏的活5101");
        String skill = Deals.skill("收藏的技能5101");
        TestServer.login("13800005102");
        TestServer.call(new BaseResponse(), (r, cb) -> ApiClient.collect("1", order, boss.id, r, cb));
        TestServer.call(new BaseResponse(), (r, cb) -> ApiClient.collect("3", skill, boss.id, r, cb));

        CollectionActivity activity = open(CollectionActivity.class);
        // Both fragments' lists are taken before any tab tap, so each fragment already has a view.
        RecyclerView orders = TestServer.fragment(activity, CollectionOrderFragment.class).getView().findViewById(R.id.recyclerView);
        RecyclerView skills = TestServer.fragment(activity, CollectionSkillFragment.class).getView().findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> TestServer.texts(orders, R.id.tv_desc).contains("收藏的活5101"));
        // The only collected order is child 0; its tv_cancel removes it until the list shows no
        // tv_desc.
        TestServer.click(orders.getChildAt(0).findViewById(R.id.tv_cancel));
        TestServer.waitFor(() -> TestServer.texts(orders, R.id.tv_desc).isEmpty());

        // Switching to the skill tab then shows the collected skill's text in tv_content.
        TestServer.click(activity.findViewById(R.id.rb_skill));
        TestServer.waitFor(() -> TestServer.texts(skills, R.id.tv_content).contains("收藏的技能5101"));
    }
}

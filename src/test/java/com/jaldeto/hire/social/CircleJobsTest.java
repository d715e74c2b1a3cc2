/*
 * Exercises the social screens against the test server: circles and their dynamic tabs, a single
 * post's likes, comments, replies, follow and share, publishing into a circle, a user's own, liked
 * and fan lists, and saving the share image. Each test sets up data through SocialKit or ApiClient
 * under one login, often switches to another account, then opens the screen with TestServer.open.
 * It then waits on adapter data or view text, since lists load asynchronously. The location and
 * address in static ApiCode fields are shared by every screen, so a test that sets them changes
 * what later screens read.
 */
package com.jaldeto.hire.social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.FansListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailActivity;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.CircleListActivity;
import com.jaldeto.hire.ui.activity.CirclePublishDynamicActivity;
import com.jaldeto.hire.ui.activity.FansListActivity;
import com.jaldeto.hire.ui.activity.LikeActivity;
import com.jaldeto.hire.ui.activity.MessageFansActivity;
import com.jaldeto.hire.ui.activity.MyDynamicActivity;
import com.jaldeto.hire.ui.activity.PersonCenterActivity;
import com.jaldeto.hire.ui.activity.ShareActivity;
import com.jaldeto.hire.ui.fragment.CircleDynamicFocusFragment;
import com.jaldeto.hire.ui.fragment.CircleDynamicNearFragment;
import com.jaldeto.hire.ui.fragment.CircleDynamicRecommFragment;
import com.jaldeto.hire.ui.fragment.MyDynamicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import api.ApiClient;
import common.ApiCode;
import model.CircleBean;
import model.CommentBean;
import model.FanItem;
import model.UserInfo;

import static com.jaldeto.hire.TestServer.call;
import static com.jaldeto.hire.social.SocialKit.data;
import static com.jaldeto.hire.social.SocialKit.row;
import static com.jaldeto.hire.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Circles, a post's page, publishing, my dynamics, likes, fans and following, share.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {

    /**
     * Builds an explicit intent for a screen of the test application; callers add the extras.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static RecyclerView list(Fragment fragment) {
        // The fragment must already have a view; every dynamic tab and MyDynamicFragment list
        // their posts in recyclerView.
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    /**
     * The constant is the receiver of equals, so a post with null content is skipped instead of
     * throwing.
     */
    private static boolean holds(List<CircleBean> posts, String content) {
        for (CircleBean post : posts) {
            if (content.equals(post.content)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void circlesJoinQuitAndTheirDynamicTabs() {
        UserInfo author = TestServer.login("13900112601");
        SocialKit.publish("1", "围观二十六");
        TestServer.login("13900112602");
        // The second account follows the post's author, so the post also belongs in the focus tab
        // checked below.
        call(new BaseResponse(), (r, cb) -> ApiClient.follow(author.id, "3", r, cb));

        CircleListActivity list = TestServer.open(CircleListActivity.class, intent(CircleListActivity.class));
        RecyclerView recommend = list.findViewById(R.id.recyclerView_recommend);
        // Three recommended circles must be loaded before row 0's join button is tapped.
        TestServer.waitFor(() -> data(recommend).size() == 3);
        row(recommend, 0).findViewById(R.id.tv_focus).performClick();
        TestServer.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server now reports circle 1 as joined for this account.
        assertTrue(SocialKit.detail("1").attent_flag);

        // located 0.1 degree north of the post, never having posted
        ApiCode.latitude = 30.35;
        // Set statically before the detail screen opens so its tabs read this position; 0.1 degree
        // of latitude is about 11.1 km, the near distance asserted below.
        ApiCode.longitude = 120.16;
        CircleDetailActivity circle = TestServer.open(CircleDetailActivity.class, intent(CircleDetailActivity.class).putExtra("circle_id", "1"));
        TestServer.waitFor(() -> text(circle, R.id.tv_focus).equals("已加入"));
        // Members are counted before leaving, so the label can be checked as one fewer.
        int members = SocialKit.detail("1").follow_num;
        circle.findViewById(R.id.tv_focus).performClick();
        TestServer.waitFor(() -> text(circle, R.id.tv_focus).equals("加入"));
        assertEquals("已有" + (members - 1) + "人加入", text(circle, R.id.tv_join_num));
        assertFalse(SocialKit.detail("1").attent_flag);

        // 推荐、关注、附近三页都有这条带位置、作者被关注的动态
        ViewPager pager = circle.findViewById(R.id.viewPager);
        // Page order is focus, recommend, near; each page is made current before its fragment is
        // looked up, so it is created and loads.
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            Class<? extends Fragment> tab = page == 0 ? CircleDynamicFocusFragment.class
                    : page == 1 ? CircleDynamicRecommFragment.class : CircleDynamicNearFragment.class;
            Fragment shown = TestServer.fragment(circle, tab);
            TestServer.waitFor(() -> holds(data(list(shown)), "围观二十六"));
        }
        List<CircleBean> near = data(list(TestServer.fragment(circle, CircleDynamicNearFragment.class)));
        // The near tab reports distance as a string with one decimal, 11.1 for this 0.1 degree
        // offset.
        assertTrue(near.stream().anyMatch(post -> post.content.equals("围观二十六") && post.distance.equals("11.1")));
        // The static location is cleared so later tests start without a position.
        ApiCode.latitude = null;
        ApiCode.longitude = null;
    }

    @Test
    public void aPostLikedCommentedRepliedAndItsAuthorFollowedAndShared() {
        UserInfo author = TestServer.login("13900112701");
        // The returned post id is what the single post page and SocialKit.detail take.
        String id = SocialKit.publish("", "帖子二十七");
        TestServer.login("13900112702");
        CircleDetailSingleActivity post = TestServer.open(CircleDetailSingleActivity.class, intent(CircleDetailSingleActivity.class)
                .putExtra("id", id).putExtra("user_id", author.id));
        TestServer.waitFor(() -> text(post, R.id.tv_content).equals("帖子二十七"));

        post.findViewById(R.id.tv_like).performClick();
        // The like count is shown on tv_like itself, so its text becomes 1.
        TestServer.waitFor(() -> text(post, R.id.tv_like).equals("1"));
        assertEquals(1, SocialKit.detail(id).like_num);

        EditText input = post.findViewById(R.id.et_comment);
        RecyclerView comments = post.findViewById(R.id.custom_recycler_view);
        input.setText("干得漂亮");
        post.findViewById(R.id.tv_comment_submit).performClick();
        // Both the list and the count text must change before the reply is made.
        TestServer.waitFor(() -> data(comments).size() == 1 && "1条评论".equals(text(post, R.id.tv_sum_comment)));
        // Tapping reply on the first comment makes the next submit a reply to it, so the list
        // stays at one row while its userreply grows.
        row(comments, 0).findViewById(R.id.tv_reply).performClick();
        input.setText("再补一句");
        post.findViewById(R.id.tv_comment_submit).performClick();
        TestServer.waitFor(() -> ((CommentBean) data(comments).get(0)).userreply.size() == 1);
        // Replies count toward the total, so one comment with one reply reads 2.
        assertEquals("2条评论", text(post, R.id.tv_sum_comment));

        post.findViewById(R.id.tv_focus).performClick();
        TestServer.waitFor(() -> text(post, R.id.tv_focus).equals("已关注"));
        assertTrue(SocialKit.detail(id).attent_flag);

        post.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_more).performClick();
        // The share sheet's more option starts a chooser, and the actual send intent is its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(post).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("动态编号：" + id));

        // 作者长按别人的评论删除，回复一并删掉
        TestServer.login("13900112701");
        CircleDetailSingleActivity own = TestServer.open(CircleDetailSingleActivity.class, intent(CircleDetailSingleActivity.class)
                .putExtra("id", id).putExtra("user_id", author.id));
        RecyclerView list = own.findViewById(R.id.custom_recycler_view);
        TestServer.waitFor(() -> data(list).size() == 1 && "2条评论".equals(text(own, R.id.tv_sum_comment)));
        // A long press on the comment row opens the dialog holding tv_delete; here the post's
        // author removes another user's comment.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        TestServer.waitFor(() -> data(list).isEmpty());
        assertEquals("0条评论", text(own, R.id.tv_sum_comment));
        // reply_num from the server drops to 0, so the reply was removed together with its
        // comment.
        assertEquals(0, SocialKit.detail(id).reply_num);
    }

    @Test
    public void publishADynamicWithAPhotoAndPlaceInACircle() throws Exception {
        TestServer.login("13900112801");
        // Address and position are set in static ApiCode before the publish screen opens, and
        // found.address is checked against this value.
        ApiCode.address = "杭州";
        ApiCode.latitude = 30.25;
        ApiCode.longitude = 120.16;
        CirclePublishDynamicActivity publish = TestServer.open(CirclePublishDynamicActivity.class,
                intent(CirclePublishDynamicActivity.class).putExtra("circle_id", "2"));
        // A 4 × 4 PNG in the app's files stands for the picked photo; one photo goes back as plain
        // data, without ClipData.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p28.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        row(publish.findViewById(R.id.recyclerView), 0).findViewById(R.id.imgView).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) publish.findViewById(R.id.et_content)).setText("圈里发图二十八");
        // The title bar's text button publishes, and success finishes the screen and toasts.
        publish.findViewById(R.id.page_menu_text).performClick();
        TestServer.waitFor(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // Searching circle 2 by the unique text finds the post, and circle 2's title is asserted
        // as 货运司机.
        CircleBean found = SocialKit.posts("2", 3, "圈里发图二十八").get(0);
        assertEquals(1, found.images.size());
        assertEquals("杭州", found.address);
        assertEquals("货运司机", found.circle_title);
    }

    @Test
    public void myDynamicsListedAndOneDeleted() {
        UserInfo me = TestServer.login("13900112901");
        SocialKit.publish("", "我的动态甲");
        SocialKit.publish("", "我的动态乙");
        MyDynamicActivity mine = TestServer.open(MyDynamicActivity.class, intent(MyDynamicActivity.class).putExtra("userId", me.id));
        // Both posts must show in this list before the person centre is checked.
        TestServer.waitFor(() -> data(mine.findViewById(R.id.recyclerView)).size() == 2);

        PersonCenterActivity centre = TestServer.open(PersonCenterActivity.class, intent(PersonCenterActivity.class));
        RecyclerView list = list(TestServer.fragment(centre, MyDynamicFragment.class));
        TestServer.waitFor(() -> data(list).size() == 2);
        // The list is newest first: 乙, published second, is row 0.
        assertEquals("我的动态乙", ((CircleBean) data(list).get(0)).content);
        // A long press and then tv_delete removes the post from both the list and the server, as
        // the count and the search below check.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        TestServer.waitFor(() -> data(list).size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我的动态甲", SocialKit.posts("", 3, "我的动态").get(0).content);
        assertEquals(1, SocialKit.posts("", 3, "我的动态").size());
    }

    @Test
    public void whatILikedListedAndUnliked() {
        TestServer.login("13900113001");
        String id = SocialKit.publish("", "被喜欢的三十");
        UserInfo fan = TestServer.login("13900113002");
        // Type 4 likes the post and type 3 likes the skill id; the list shows the skill first and
        // the post second.
        call(new BaseResponse(), (r, cb) -> ApiClient.like("4", id, r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.like("3", "skill-30", r, cb));

        LikeActivity likes = TestServer.open(LikeActivity.class, intent(LikeActivity.class).putExtra("userId", fan.id));
        RecyclerView list = likes.findViewById(R.id.recyclerView);
        TestServer.waitFor(() -> data(list).size() == 2);
        CircleBean skill = (CircleBean) data(list).get(0);
        CircleBean post = (CircleBean) data(list).get(1);
        // The skill row's type matches the like type 3, and other_id holds the liked skill id.
        assertEquals(3, skill.type);
        assertEquals("skill-30", skill.other_id);
        assertEquals("被喜欢的三十", post.content);
        assertTrue(post.like_flag);

        // 点开喜欢的动态
        row(list, 1).performClick();
        // Tapping the post row starts the single post page with the post id as an extra.
        Intent next = shadowOf(likes).getNextStartedActivity();
        assertEquals(CircleDetailSingleActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        // 取消喜欢，这一行拿掉
        row(list, 1).findViewById(R.id.tv_like).performClick();
        // Unliking from this list drops the row and brings like_num back to 0.
        TestServer.waitFor(() -> data(list).size() == 1);
        assertEquals(0, SocialKit.detail(id).like_num);
    }

    @Test
    public void fansFollowBackRecommendAndFollowing() {
        UserInfo me = TestServer.login("13900113101");
        UserInfo fan = TestServer.login("13900113102");
        // The fan follows me with type 3, and logging back in as me makes the fan list mine.
        call(new BaseResponse(), (r, cb) -> ApiClient.follow(me.id, "3", r, cb));
        TestServer.login("13900113101");

        MessageFansActivity fans = TestServer.open(MessageFansActivity.class, intent(MessageFansActivity.class).putExtra("userId", me.id));
        RecyclerView list = fans.findViewById(R.id.recyclerView_fans);
        TestServer.waitFor(() -> data(list).size() == 1);
        assertEquals("通过资料关注", text(row(list, 0), R.id.tv_origin));
        assertEquals("关注", text(row(list, 0), R.id.tv_focus));
        row(list, 0).findViewById(R.id.tv_focus).performClick();
        // Following back sets attent_status to 2, shown as 相互关注.
        TestServer.waitFor(() -> ((FanItem) data(list).get(0)).attent_status == 2);
        assertEquals("相互关注", text(row(list, 0), R.id.tv_focus));

        // 推荐里不再出现已关注的人；不再推荐的人被拿掉
        RecyclerView recommend = fans.findViewById(R.id.custom_recycler_view);
        // Waits for recommendations that are non-empty and leave out the fan already followed.
        TestServer.waitFor(() -> !data(recommend).isEmpty()
                && data(recommend).stream().noneMatch(item -> fan.id.equals(((FanItem) item).id)));
        // The first recommended user is hidden with iv_delete, and a fresh server call must no
        // longer return that user.
        String hidden = ((FanItem) data(recommend).get(0)).id;
        row(recommend, 0).findViewById(R.id.iv_delete).performClick();
        TestServer.waitFor(() -> "将不再为你推荐该用户".equals(ShadowToast.getTextOfLatestToast()));
        FansListResponse again = (FansListResponse) call(new FansListResponse(), (r, cb) -> ApiClient.getRecommendUsers(1, r, cb));
        for (FanItem item : again.dataList) {
            assertFalse(hidden.equals(item.id));
        }

        FansListActivity following = TestServer.open(FansListActivity.class, intent(FansListActivity.class)
                .putExtra("mode", 1).putExtra("userId", me.id));
        RecyclerView followed = following.findViewById(R.id.recyclerView_fans);
        TestServer.waitFor(() -> data(followed).size() == 1);
        row(followed, 0).findViewById(R.id.tv_focus).performClick();
        // The unfollow toast comes before the row is removed, so both are waited on in turn.
        TestServer.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> data(followed).isEmpty());
    }

    @Test
    public void theShareImageIsSavedToTheGallery() {
        ShareActivity share = TestServer.open(ShareActivity.class, intent(ShareActivity.class));
        share.findViewById(R.id.tv_save).performClick();
        // Idling the main looper runs the posted save work before the toast and the insert are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The save shows up as a content resolver insert into the external images URI.
        assertFalse(shadowOf(share.getContentResolver()).getInsertStatements().isEmpty());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(share.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}

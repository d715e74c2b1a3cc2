/*
 * Drives the circle features through ApiClient against TestServer and through Robolectric-built
 * screens, then checks what the server answers. Every call acts as whichever phone number
 * TestServer.login logged in last. The order of logins inside a test therefore decides who is the
 * author, who is the fan and who is the third party. TestServer.call yields either a response or
 * an ApiError, and error() folds both into one comparable string. SocialKit publishes posts and
 * reads the lists that supply post and comment ids.
 */
package com.jaldeto.hire.social;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.bean.response.LikeListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.CirclePublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import api.ApiClient;
import api.ApiError;
import common.ApiCode;
import common.UserManager;
import model.CircleBean;
import model.UserInfo;

import static com.jaldeto.hire.TestServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the circle jobs rest on: refused actions, the forms' checks, lists' filters and pages,
 * and what a deletion takes with it.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleRulesTest {

    /**
     * Maps any non-ApiError answer to the word accepted, so successes and refusals are both
     * checked with a single assertEquals.
     */
    private static String error(Object answer) {
        return answer instanceof ApiError ? ((ApiError) answer).message : "accepted";
    }

    @Test
    public void refusedActionsAnswerAnError() {
        // The author logs in first, so the next post is theirs. The refusals that need no second
        // user run here: missing content, unknown circle 9999, and following oneself.
        UserInfo author = TestServer.login("13900114001");
        String post = SocialKit.publish("", "规则帖");
        assertEquals("缺少参数 content", error(call(new BaseResponse(), (r, cb) ->
                ApiClient.publishDynamic("", "", null, "", "", "", r, cb))));
        assertEquals("圈子不存在", error(call(new BaseResponse(), (r, cb) ->
                ApiClient.publishDynamic("9999", "无圈", null, "", "", "", r, cb))));
        assertEquals("不能关注自己", error(call(new BaseResponse(), (r, cb) -> ApiClient.follow(author.id, "3", r, cb))));

        // A second user now acts. Each like, unlike, follow, unfollow and join is sent twice: the
        // first is accepted and the repeat is refused, so the server keeps this state per user.
        TestServer.login("13900114002");
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) -> ApiClient.like("4", post, r, cb))));
        assertEquals("已经点过赞了", error(call(new BaseResponse(), (r, cb) -> ApiClient.like("4", post, r, cb))));
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) -> ApiClient.unlike("4", post, r, cb))));
        assertEquals("还没有点赞", error(call(new BaseResponse(), (r, cb) -> ApiClient.unlike("4", post, r, cb))));
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) -> ApiClient.follow(author.id, "3", r, cb))));
        assertEquals("已关注该用户", error(call(new BaseResponse(), (r, cb) -> ApiClient.follow(author.id, "3", r, cb))));
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) -> ApiClient.cancelAttention(author.id, r, cb))));
        assertEquals("未关注该用户", error(call(new BaseResponse(), (r, cb) -> ApiClient.cancelAttention(author.id, r, cb))));
        // The second user cannot delete the author's post, so the post survives for the comment
        // checks below.
        assertEquals("只能删除自己的动态", error(call(new BaseResponse(), (r, cb) -> ApiClient.deleteCircle(post, r, cb))));
        // Comment id 404 was never created here, so the reply is refused.
        assertEquals("回复的评论不存在", error(call(new BaseResponse(), (r, cb) ->
                ApiClient.addComment(post, "4", "404", "回复", r, cb))));
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) -> ApiClient.joinCircle("3", r, cb))));
        assertEquals("已加入该圈子", error(call(new BaseResponse(), (r, cb) -> ApiClient.joinCircle("3", r, cb))));
        // This answer is not checked; the quit only clears the membership so that the next quit
        // meets the not-joined refusal.
        call(new BaseResponse(), (r, cb) -> ApiClient.quitCircle("3", r, cb));
        assertEquals("未加入该圈子", error(call(new BaseResponse(), (r, cb) -> ApiClient.quitCircle("3", r, cb))));

        // 别人在作者帖子下的评论：第三人删不了，作者删得了
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(post, "4", "", "路过", r, cb));
        // The post had no comments before this one, so index 0 is the second user's comment.
        String comment = SocialKit.detail(post).commentList.get(0).id;
        // A third user, neither the commenter nor the author, is refused. Logging back in as the
        // author then succeeds, so a post's author may delete other people's comments on it.
        TestServer.login("13900114003");
        assertEquals("只能删除自己的评论", error(call(new BaseResponse(), (r, cb) ->
                ApiClient.deleteComment(post, "4", "", comment, r, cb))));
        TestServer.login("13900114001");
        assertEquals("accepted", error(call(new BaseResponse(), (r, cb) ->
                ApiClient.deleteComment(post, "4", "", comment, r, cb))));

        // With no user logged in, the like is refused by code NEED_LOGIN rather than by a message.
        UserManager.logout(RuntimeEnvironment.getApplication());
        Object visitor = call(new BaseResponse(), (r, cb) -> ApiClient.like("4", post, r, cb));
        assertEquals(ApiCode.NEED_LOGIN, ((ApiError) visitor).code);
    }

    @Test
    public void theFormsCheckTextAndPlaceBeforeSending() throws InterruptedException {
        TestServer.login("13900114101");
        // The place is cleared before the screen opens, so the second tap meets the location check
        // and not a place left over from another test.
        ApiCode.address = null;
        ApiCode.latitude = null;
        ApiCode.longitude = null;
        Activity publish = Robolectric.buildActivity(CirclePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CirclePublishActivity.class)).setup().get();
        // With both content and place missing, the content toast wins, so content is checked
        // first.
        publish.findViewById(R.id.page_menu_text).performClick();
        assertEquals("请输入发布的内容或图片", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.et_content)).setText("朋友圈四十一");
        Thread.sleep(600); // the title bar drops a second tap within 500 ms
        publish.findViewById(R.id.page_menu_text).performClick();
        assertEquals("未获取到定位信息", ShadowToast.getTextOfLatestToast());
        ApiCode.address = "宁波";
        ApiCode.latitude = 29.87;
        ApiCode.longitude = 121.54;
        Thread.sleep(600); // the title bar drops a second tap within 500 ms
        publish.findViewById(R.id.page_menu_text).performClick();
        // The third tap sends the post. Waiting for the screen to finish makes both the success
        // toast and the stored post readable.
        TestServer.waitFor(publish::isFinishing);
        assertEquals("发布成功,等待后台审核", ShadowToast.getTextOfLatestToast());
        CircleBean post = SocialKit.posts("", 3, "朋友圈四十一").get(0);
        // The post carries the address taken from ApiCode and an empty circle id, because the
        // screen was opened without a circle.
        assertEquals("宁波", post.address);
        assertEquals("", post.circle_id);

        Activity detail = Robolectric.buildActivity(CircleDetailSingleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CircleDetailSingleActivity.class).putExtra("CircleBean", post)).setup().get();
        detail.findViewById(R.id.tv_comment_submit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dynamicsFilterByTabKeywordAndPlaceAndPage() {
        // far posts from Beijing coordinates. near publishes eleven posts at SocialKit's fixed
        // Hangzhou point. The viewer posts from a Hangzhou point and follows far. Each text holds
        // the shared keyword, which keeps other tests' posts out of the lists.
        UserInfo far = TestServer.login("13900114201");
        call(new BaseResponse(), (r, cb) -> ApiClient.publishDynamic("", "远处筛选", null, "北京", "39.90", "116.40", r, cb));
        UserInfo near = TestServer.login("13900114202");
        for (int i = 0; i < 11; i++) {
            SocialKit.publish("", "近处筛选" + i);
        }
        TestServer.login("13900114203");
        call(new BaseResponse(), (r, cb) -> ApiClient.publishDynamic("", "我在杭州筛选", null, "杭州", "30.26", "120.17", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.follow(far.id, "2", r, cb));

        // For this viewer, tab 1 holds only the followed author's post.
        List<CircleBean> focus = SocialKit.posts("", 1, "筛选");
        assertEquals(1, focus.size());
        assertEquals(far.id, focus.get(0).user_id);
        List<CircleBean> nearby = SocialKit.posts("", 2, "筛选");
        // In tab 2 the viewer's own post comes first, at distance 0.0, with near's posts after it.
        // far's post is not among these rows, yet a search for its own text in tab 2 returns it
        // with a distance above 1000.
        assertEquals("0.0", nearby.get(0).distance);
        assertEquals(near.id, nearby.get(1).user_id);
        assertTrue(nearby.stream().noneMatch(p -> p.user_id.equals(far.id)));
        assertTrue(Double.parseDouble(SocialKit.posts("", 2, "远处筛选").get(0).distance) > 1000);

        // Eleven posts paged by ten: page 1 has ten and reports more, headed by near's
        // last-published post; page 2 has one and reports none.
        CircleListResponse page1 = (CircleListResponse) call(new CircleListResponse(), (r, cb) -> ApiClient.getUserCircleList(near.id, 1, r, cb));
        CircleListResponse page2 = (CircleListResponse) call(new CircleListResponse(), (r, cb) -> ApiClient.getUserCircleList(near.id, 2, r, cb));
        assertEquals(10, page1.dataList.size());
        assertTrue(page1.hasMore());
        assertEquals("近处筛选10", page1.dataList.get(0).content);
        assertEquals(1, page2.dataList.size());
        assertFalse(page2.hasMore());

        // 游客能看推荐，"关注"为空
        UserManager.logout(RuntimeEnvironment.getApplication());
        // Logged out, the following tab is empty, while tab 3 still lists posts, with like_flag
        // false.
        assertEquals(0, SocialKit.posts("", 1, "筛选").size());
        assertEquals(1, SocialKit.posts("", 3, "远处筛选").size());
        assertFalse(SocialKit.posts("", 3, "我在杭州筛选").get(0).like_flag);
    }

    @Test
    public void aDeletedPostOrAccountTakesItsCommentsLikesAndFollowsAlong() {
        UserInfo author = TestServer.login("13900114301");
        // The fan then likes the post, comments on it and follows the author, so the deletion has
        // something of each kind to take along.
        String post = SocialKit.publish("", "将被删除", "http://img/del.png");
        UserInfo fan = TestServer.login("13900114302");
        call(new BaseResponse(), (r, cb) -> ApiClient.like("4", post, r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(post, "4", "", "沙发", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.follow(author.id, "2", r, cb));
        TestServer.login("13900114301");
        // Back as the author, the like list shows the fan's like before the deletion and none
        // after it. The detail is refused, and the fan's liked list, read by fan.id, is empty.
        assertEquals(1, ((LikeListResponse) call(new LikeListResponse(), (r, cb) -> ApiClient.getLikeList(1, r, cb))).dataList.size());
        call(new BaseResponse(), (r, cb) -> ApiClient.deleteCircle(post, r, cb));
        assertEquals(0, ((LikeListResponse) call(new LikeListResponse(), (r, cb) -> ApiClient.getLikeList(1, r, cb))).dataList.size());
        assertEquals("动态不存在或已删除", error(call(new CircleBean(), (r, cb) -> ApiClient.getCircleDetail(post, r, cb))));
        CircleListResponse liked = (CircleListResponse) call(new CircleListResponse(), (r, cb) -> ApiClient.getMyLikeList(fan.id, 1, r, cb));
        assertEquals(0, liked.dataList.size());

        // 注销的作者：他的动态不再出现，关注他的人的列表照常
        SocialKit.publish("", "注销者的帖");
        // The author is still logged in, so it is the author's account that is destroyed, right
        // after one more post.
        call(new BaseResponse(), (r, cb) -> ApiClient.destroyAccount(r, cb));
        TestServer.login("13900114302");
        // As the fan again: the destroyed author's post is no longer listed, and the fan's
        // following list, which held the author, is now empty.
        assertEquals(0, SocialKit.posts("", 3, "注销者的帖").size());
        assertEquals(0, ((com.jaldeto.hire.bean.response.FansListResponse) call(new com.jaldeto.hire.bean.response.FansListResponse(),
                (r, cb) -> ApiClient.getFollowing(fan.id, 1, r, cb))).dataList.size());
    }
}

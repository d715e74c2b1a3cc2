/*
 * Robolectric tests of the message centre, its badges, push handling and the message list API.
 * TestServer.login switches the acting user, so the order of the login calls decides who follows,
 * likes and comments on whose post. The first test builds MessageActivity and walks its ViewPager
 * pages through tab, waiting for each fragment's list to load before reading rows. The push test
 * feeds PushMessageReceiver the intents it would get and checks the badge and the started
 * activity. The last two tests call ApiClient.getMessageList directly to check its errors and
 * which comments reach a user's messages.
 */
package com.jaldeto.hire.messages;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldeto.hire.R;
import com.jaldeto.hire.TestServer;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.LikeListResponse;
import com.jaldeto.hire.bean.response.PageRequest;
import com.jaldeto.hire.social.SocialKit;
import com.jaldeto.hire.thirdsdk.jPush.PushMessageReceiver;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.activity.MessageActivity;
import com.jaldeto.hire.ui.activity.NotifyDetailActivity;
import com.jaldeto.hire.ui.fragment.MessageCommentFragment;
import com.jaldeto.hire.ui.fragment.MessageFansFragment;
import com.jaldeto.hire.ui.fragment.MessageLikeFragment;
import com.jaldeto.hire.ui.fragment.MessageNotifyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import cn.jpush.android.api.JPushInterface;
import common.OrderType;
import common.UserManager;
import model.CommentBean;
import model.FanItem;
import model.LikeBean;
import model.NotifyBean;
import model.UserInfo;

import static com.jaldeto.hire.TestServer.call;
import static com.jaldeto.hire.social.SocialKit.data;
import static com.jaldeto.hire.social.SocialKit.row;
import static com.jaldeto.hire.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message centre's tabs and badges, a notice's detail, a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /**
     * The same Application is used for UserManager state and, through shadowOf(app), for
     * activities started from the application context rather than from an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Switches the pager to page with no animation so that page's fragment is attached, then
     * returns the view listId from the first attached fragment of class cls. The search is by
     * class, so page and cls must name the same tab; when no such fragment is attached the test
     * fails with an AssertionError.
     */
    private RecyclerView tab(Activity activity, int page, Class<? extends Fragment> cls, int listId) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(page, false);
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(listId);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void theMessageTabsListWhatOthersDidAndClearTheirBadges() {
        // The sequence leaves me with exactly one follower, one like and one comment, all from
        // other, so each tab is expected to hold one row.
        UserInfo me = TestServer.login("13900113301");
        String post = SocialKit.publish("", "消息三十三", "http://img/33.png");
        UserInfo other = TestServer.login("13900113302");
        call(new BaseResponse(), (r, cb) -> ApiClient.follow(me.id, "1", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.like("4", post, r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(post, "4", "", "写得好", r, cb));
        // Logging back in as me makes the message centre load me's messages rather than other's.
        TestServer.login("13900113301");
        // The two saved notify types give a local new-message count of 2; this count comes from
        // UserManager, not from the server actions above.
        UserManager.saveNotifyType(app, OrderType.FANS);
        UserManager.saveNotifyType(app, OrderType.LIKE);
        assertEquals(2, UserManager.getNewMessageCount(app));

        Activity centre = Robolectric.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
        RecyclerView fans = tab(centre, 0, MessageFansFragment.class, R.id.recyclerView_fans);
        // The wait also requires a filled id, so the assertions don't run before the loaded row is
        // in the adapter.
        TestServer.waitFor(() -> data(fans).size() == 1 && ((FanItem) data(fans).get(0)).id != null);
        assertEquals(other.id, ((FanItem) data(fans).get(0)).id);
        assertEquals("通过搜索关注", text(row(fans, 0), R.id.tv_origin));

        RecyclerView likes = tab(centre, 1, MessageLikeFragment.class, R.id.recyclerView);
        TestServer.waitFor(() -> data(likes).size() == 1 && ((LikeBean) data(likes).get(0)).user_id != null);
        // For a like, other_content holds the image URL passed to SocialKit.publish, not the
        // post's text.
        assertEquals("http://img/33.png", ((LikeBean) data(likes).get(0)).other_content);
        assertEquals("赞了你的动态", text(row(likes, 0), R.id.tv_content_type));
        // Once the fans and likes tabs have been shown, the count of 2 has dropped to 0.
        assertEquals(0, UserManager.getNewMessageCount(app));

        RecyclerView comments = tab(centre, 2, MessageCommentFragment.class, R.id.recyclerView);
        TestServer.waitFor(() -> data(comments).size() == 1 && ((CommentBean) data(comments).get(0)).id != null);
        assertEquals("写得好", text(row(comments, 0), R.id.tv_content));
        assertEquals("消息三十三", text(row(comments, 0), R.id.tv_publish_content));
        // The reply is started from the application context, so the intent is read from
        // shadowOf(app), and its "id" extra carries the post's id.
        row(comments, 0).findViewById(R.id.tv_reply).performClick();
        Intent reply = shadowOf(app).getNextStartedActivity();
        assertEquals(CircleDetailSingleActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals(post, reply.getStringExtra("id"));

        // 34: 通知，点开看详情
        RecyclerView notices = tab(centre, 3, MessageNotifyFragment.class, R.id.recyclerView);
        // No step of this test creates the notice; a freshly logged-in user already has exactly
        // one.
        TestServer.waitFor(() -> data(notices).size() == 1 && ((NotifyBean) data(notices).get(0)).time != null);
        row(notices, 0).performClick();
        // The notice row starts its detail from the centre activity, so the intent is read from
        // shadowOf(centre).
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity is built from the captured intent, so it gets the same extras that
        // the click put in.
        Activity notice = Robolectric.buildActivity(NotifyDetailActivity.class, detail).setup().get();
        assertEquals("欢迎加入Hire", text(notice, R.id.tv_title));
    }

    @Test
    public void aPushMessageRaisesTheBadgeAndTappedOpensTheMessageCentre() {
        TestServer.login("13900113501");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // The custom message carries type 31 in its JSON; the test expects this type to be counted
        // under OrderType.FANS.
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "{\"type\":31,\"content\":\"新粉丝\"}"));
        // Draining the main looper runs the badge update posted to MainActivity before
        // tv_news_count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, UserManager.getRedDotCount(app, OrderType.FANS));
        assertEquals("1", text(main, R.id.tv_news_count));

        // A notification-opened intent makes the receiver start MessageActivity and pass the alert
        // text on under the key "cn.jpush.android.ALERT".
        new PushMessageReceiver().onReceive(app, new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Hire").putExtra(JPushInterface.EXTRA_ALERT, "新粉丝"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("新粉丝", opened.getStringExtra("cn.jpush.android.ALERT"));
    }

    @Test
    public void messageListNeedsLoginAndAKnownTab() {
        TestServer.login("13900113601");
        // The one-element array lets the anonymous callback store whichever answer arrives, a
        // response or an ApiError, for the waits below.
        final Object[] answer = new Object[1];
        ApiCallback.ResultCallback<CommentListResponse> cb = new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse data) {
                answer[0] = data;
            }

            @Override
            public void onError(ApiError error) {
                answer[0] = error;
            }
        };
        // An empty message type is refused with an error even while the user is logged in.
        ApiClient.getMessageList("", "1", "", "", new PageRequest(), cb);
        TestServer.waitFor(() -> answer[0] != null);
        assertEquals("未知的消息类型", ((ApiError) answer[0]).message);

        // answer is cleared before the second call; otherwise the wait would return at once on the
        // earlier error. With type "3" but no login, the code is 10010.
        UserManager.logout(app);
        answer[0] = null;
        ApiClient.getMessageList("3", "1", "", "", new PageRequest(), cb);
        TestServer.waitFor(() -> answer[0] != null);
        assertEquals(10010, ((ApiError) answer[0]).code);
    }

    @Test
    public void myMessagesHoldOnlyWhatOthersDidToMine() {
        // Trace: me comments on mine (a self action) and on theirs; other replies to me's comment,
        // comments on mine and likes me's comment with type "5"; then me likes mine. The checks
        // below show that only other's actions aimed at me's content reach me.
        UserInfo me = TestServer.login("13900113701");
        String mine = SocialKit.publish("", "我的帖三十七");
        TestServer.login("13900113702");
        String theirs = SocialKit.publish("", "他的帖三十七");
        TestServer.login("13900113701");
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(mine, "4", "", "自己评自己", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(theirs, "4", "", "我评他的", r, cb));
        CommentListResponse page = (CommentListResponse) call(new CommentListResponse(), (r, cb) ->
                ApiClient.getComments(theirs, "", "4", 1, r, cb));
        // Only me's comment exists on theirs at this point, so index 0 is that comment.
        String myComment = page.dataList.get(0).id;
        TestServer.login("13900113702");
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(theirs, "4", myComment, "回你", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.addComment(mine, "4", "", "评你的帖", r, cb));
        call(new BaseResponse(), (r, cb) -> ApiClient.like("5", myComment, r, cb));
        TestServer.login("13900113701");
        call(new BaseResponse(), (r, cb) -> ApiClient.like("4", mine, r, cb));
        LikeListResponse likes = (LikeListResponse) call(new LikeListResponse(), (r, cb) -> ApiClient.getLikeList(1, r, cb));
        // me's own like on mine is absent; the one entry is other's like of type 5 on me's
        // comment.
        assertEquals(1, likes.dataList.size());
        assertEquals(5, likes.dataList.get(0).type);

        List<CommentBean> messages = messages("3");
        // "评你的帖" was added after "回你" but comes first, so the list puts the newer message first.
        // The reply (type 6) carries the replied-to post's text and id in other_content and
        // other_id.
        assertEquals(2, messages.size());
        assertEquals("评你的帖", messages.get(0).content);
        assertEquals(4, messages.get(0).type);
        assertEquals(me.id, messages.get(0).uid);
        assertEquals("回你", messages.get(1).content);
        assertEquals(6, messages.get(1).type);
        assertEquals("他的帖三十七", messages.get(1).other_content);
        assertTrue(messages.get(1).other_id.equals(theirs));
    }

    /**
     * Fetches the first page of getMessageList for type and blocks until it arrives. Only
     * onSuccess is overridden, so an error answer never fills the array.
     */
    private static List<CommentBean> messages(String type) {
        final CommentListResponse[] answer = new CommentListResponse[1];
        ApiClient.getMessageList(type, "1", "", "", new PageRequest(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse data) {
                answer[0] = data;
            }
        });
        TestServer.waitFor(() -> answer[0] != null);
        return answer[0].dataList;
    }
}

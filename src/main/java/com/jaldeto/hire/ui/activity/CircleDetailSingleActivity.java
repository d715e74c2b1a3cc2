/*
 * Shows one circle post with its author, text, image grid and counters above a paged comment list.
 * The viewer can like, follow, share, comment, reply, report and delete comments. initView gets
 * either a whole CircleBean or an id/user_id pair from the intent, sets up both lists, and starts
 * the detail request and the first comment-page request. bindCircleData fills the header only when
 * the detail request succeeds. The fields circleBean, comments, page, hasMore, isLoadingMore,
 * isReplying and replyTarget are shared by the network callbacks and the click handlers. On back,
 * saveResult trims the comment list to at most two and returns the updated bean as the activity
 * result.
 */
package com.jaldeto.hire.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.BottomDialog;
import widget.CustomLoadMoreView;
import dialog.ReportDialog;
import dialog.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CommentAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import utils.DateUtils;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import adapter.ImageGridAdapter2;

import model.CircleBean;
import model.CommentBean;
import model.ImageBean;
import model.UserInfo;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * @Description 朋友圈详情
 */
public class CircleDetailSingleActivity extends BaseActivity {

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.iv_more)
    ImageView iv_more;

    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;

    @BindView(R.id.iv_real_name)
    View iv_real_name;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_job)
    TextView tv_job;

    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.listView)
    ListView listView;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_distance)
    TextView tv_distance;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_scan)
    TextView tv_scan;

    @BindView(R.id.tv_comment)
    TextView tv_comment;

    @BindView(R.id.tv_like)
    DrawableTextView tv_like;

    @BindView(R.id.tv_sum_comment)
    TextView tv_sum_comment;

    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.tv_focus)
    TextView tv_focus;

    /**
     * Rebuilt on every showCommentMenu call; the menu's click listeners dismiss the dialog through
     * this field.
     */
    private BottomDialog bottomDialog;
    /**
     * Backed by the comments list itself, so the list is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private CommentAdapter commentAdapter;

    /**
     * Backs listView and shares the imageItems list, which bindCircleData rebuilds before calling
     * setData.
     */
    private ImageGridAdapter2 imageAdapter;

    /**
     * Holds the intent's bean or, after loadCircleDetail succeeds, the fetched one; until then it
     * can be null, which is why most handlers check it first.
     */
    private CircleBean circleBean; // 朋友圈数据对象

    /**
     * Taken from the bean when one is passed, otherwise from the "id" and "user_id" extras;
     * loadComments needs both, loadCircleDetail needs circleId.
     */
    private String circleId, userId; // 朋友圈id,用户id

    /**
     * Plain URL strings for the image pager, kept in the same order as imageItems so a grid
     * position indexes the same URL.
     */
    private List<String> imageUrls = new ArrayList<>();

    private List<ImageBean> imageItems = new ArrayList<>();

    /**
     * Read only when no bean is passed; cleared in the first comment-load onFinish so the
     * automatic scroll happens once.
     */
    private boolean isFromComment = false;
    /**
     * Shared with commentAdapter; position arguments from the adapter listeners index into this
     * list.
     */
    private List<CommentBean> comments = new ArrayList<>();

    /**
     * Raised by the load-more listener and reset to 1 after a comment is sent or deleted.
     */
    private int page = 1; // 当前页码
    /**
     * When true, a comment response is appended instead of replacing the list; the send and delete
     * paths set it back to false.
     */
    private boolean isLoadingMore = false; // 是否正在加载更多
    /**
     * Gates the load-more listener; set from response.hasMore() and forced to false on any
     * comment-load error.
     */
    private boolean hasMore = true; // 是否还有更多数据

    // 回复状态
    private boolean isReplying = false;
    /**
     * Set by the reply click; its id becomes the pid argument of sendComment. It is cleared when
     * the input field loses focus.
     */
    private CommentBean replyTarget; // 要回复的评论对象

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_detail_single1;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * setupImageList runs first because bindCircleData later calls imageAdapter.setData.
     * setupCommentList runs only after the ids are resolved, because the adapter takes userId.
     * commentAdapter must exist before initListener registers its listeners.
     */
    @Override
    protected void initView() {
        super.initView();
        setupImageList();

        // Only the no-bean path reads is_from_comment, so the automatic scroll to comments applies
        // only when opened with bare ids.
        circleBean = (CircleBean) getIntent().getSerializableExtra("CircleBean");
        if (circleBean == null) {
            circleId = getIntent().getStringExtra("id");
            userId = getIntent().getStringExtra("user_id");
            isFromComment = getIntent().getBooleanExtra("is_from_comment", false);
        } else {
            circleId = circleBean.id;
            userId = circleBean.user_id;
        }
        // Must come before loadComments, whose callbacks call commentAdapter and
        // showEmptyComments.
        setupCommentList();

        // 加载数据
        loadCircleDetail();
        // Both requests are started here; each shows the loading dialog and dismisses it in its
        // own onFinish.
        loadComments();
    }

    /**
     * The item click listener is a no-op; replies, long clicks and reply long clicks are wired in
     * initListener.
     */
    private void setupCommentList() {
        commentAdapter = new CommentAdapter(comments, userId, 3);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(commentAdapter);
        // 关键配置：启用嵌套滚动
        mRecyclerView.setNestedScrollingEnabled(true);
        // 设置预加载
        commentAdapter.setPreLoadNumber(1);
        // 设置加载更多视图
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // 设置加载更多监听
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request. For example, after page 1 reports more data,
                // reaching the end sets page to 2 and isLoadingMore to true, so the response is
                // appended. With hasMore false nothing is requested and page stays as it is.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadComments();
                }
            }
        }, mRecyclerView);
    }

    /**
     * A new empty CircleBean is passed for the client to fill. Only a response whose code equals
     * SUCCESS replaces circleBean and binds the header. Since bindCircleData is called nowhere
     * else, a bean passed by intent is not shown until this request succeeds.
     */
    private void loadCircleDetail() {
        if (StringUtils2.isEmpty(circleId)) return;

        showLoadingDialog();
        ApiClient.getCircleDetail(circleId, new CircleBean(), new ApiCallback.ResultCallback<CircleBean>() {
            @Override
            public void onSuccess(CircleBean response) {
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    circleBean = response;
                    bindCircleData();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Returns without showing the dialog when either id is empty. The "4" argument is the same
     * value passed to like, addComment and deleteComment.
     */
    private void loadComments() {
        if (StringUtils2.isEmpty(circleId) ||
                StringUtils2.isEmpty(userId)) return;

        showLoadingDialog();
        ApiClient.getComments(circleId, userId,"4", page,
                new CommentListResponse(),
                new ApiCallback.ResultCallback<CommentListResponse>() {
                    @Override
                    public void onSuccess(CommentListResponse response) {
                        if (response != null) {
                            // The empty branch leaves existing rows so the new page is appended;
                            // the other branch clears the list and shows the empty view when the
                            // first page has no rows.
                            if (isLoadingMore) {
                                // 加载更多：追加数据
                            } else {
                                // 刷新数据：替换数据
                                comments.clear();

                                if (response.dataList.size() <= 0) {
                                    showEmptyComments();
                                }
                            }
                            // response.dataList must be non-null here, since size() and addAll are
                            // called on it.
                            comments.addAll(response.dataList);
                            commentAdapter.notifyDataSetChanged();
                            // loadMoreComplete lets the adapter request the next page;
                            // loadMoreEnd(false) stops further load-more requests for this list.
                            if (response.hasMore()) {
                                commentAdapter.loadMoreComplete();
                                hasMore = true;
                            } else {
                                commentAdapter.loadMoreEnd(false);
                                hasMore = false;
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                        if (comments.size() <= 0) {
                            showEmptyComments();
                        }
                        commentAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();

                        // 当从评论入口进入时，滚动到评论列表
                        if (isFromComment) {
                                    isFromComment = false;
                                    // Posted to the RecyclerView's queue so the scroll runs after
                                    // the current layout pass rather than inside this callback.
                                    mRecyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 滚动到评论列表
                                            scrollToComments();
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Only the final scrollTo moves the view; getTop gives tv_sum_comment's top relative to its
     * own parent.
     */
    private void scrollToComments() {

        int[] location = new int[2];
        tv_sum_comment.getLocationInWindow(location);

        int[] loc = new int[2];
        tv_sum_comment.getLocationOnScreen(loc);

        int left = tv_sum_comment.getLeft();
        int right = tv_sum_comment.getRight();
        int top = tv_sum_comment.getTop();
        int bottom = tv_sum_comment.getBottom();

        // 滚动到评论标题位置
        scrollView.scrollTo(0, tv_sum_comment.getTop());
    }

    /**
     * Inflates a new view on every call, replacing any earlier empty view. setHeaderAndEmpty(true)
     * lets the empty view show together with adapter headers.
     */
    private void showEmptyComments() {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null);
        TextView textView = emptyView.findViewById(R.id.text);
        textView.setText("暂无评论数据");
        commentAdapter.setHeaderAndEmpty(true);
        commentAdapter.setEmptyView(emptyView);
    }

    /**
     * The whole body is wrapped in try. Any exception stops binding at that step, is printed, and
     * leaves the remaining views as they were. One example is Long.valueOf rejecting a non-numeric
     * addtime.
     */
    private void bindCircleData() {
        try {
            if (circleBean != null) {

                // Hides follow and more on the viewer's own post; there is no else branch that
                // makes them visible again.
                if (UserManager.isSelf(context, circleBean.user_id)) {
                    tv_focus.setVisibility(View.GONE);
                    iv_more.setVisibility(View.GONE);
                }

                ImageLoader.getInstance().displayImage(context,
                        circleBean.head_url, iv_head);

                if (circleBean.is_vip == 1) {
                    iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_sign.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(circleBean.title)) {
                    tv_title.setText(circleBean.title);
                } else {
                    tv_title.setText("详情");
                }
                // The name text and the real-name badge are both set by UserManager from is_real,
                // name and phone.
                UserManager.showNameAndRealSign(iv_real_name, tv_name, circleBean.is_real, circleBean.name, circleBean.phone);

                if (StringUtils2.isEmpty(circleBean.name_card)) {
                    tv_job.setVisibility(View.GONE);
                } else {
                    tv_job.setVisibility(View.VISIBLE);
                    tv_job.setText(circleBean.name_card);
                }

                tv_content.setText(circleBean.content);

                tv_address.setText(circleBean.address);

                // addtime is parsed from its string form into a long before formatting.
                tv_time.setText(DateUtils.format(Long.valueOf(circleBean.addtime)));

                // For example, a distance of "1.5" is shown as "距离 1.5km".
                tv_distance.setText("距离 " + circleBean.distance + "km");

                tv_comment.setText(circleBean.reply_num + "");
                tv_scan.setText(circleBean.view_num + "");
                tv_like.setText(circleBean.like_num + "");

                if (circleBean.like_flag) {
                    tv_like.setDrawableImage(R.mipmap.like_selected_icon);
                } else {
                    tv_like.setDrawableImage(R.mipmap.like_normal_icon);
                }

                // reply_num drives both tv_comment and this label; sendComment and
                // refreshReplyCount later update the same two views.
                tv_sum_comment.setText(circleBean.reply_num + "条评论");

                if (circleBean.attent_flag) {
                    tv_focus.setText("已关注");
                } else {
                    tv_focus.setText("关注");
                }

                // Both image lists are rebuilt from circleBean.images in the same order, keeping
                // grid positions and pager URLs aligned.
                imageUrls.clear();
                imageUrls.addAll(circleBean.images);

                imageItems.clear();
                if (circleBean.images != null && circleBean.images.size() > 0) {
                    for (int i = 0; i < circleBean.images.size(); i++) {
                        ImageBean imageBean = new ImageBean();
                        imageBean.setUrl(circleBean.images.get(i));
                        imageItems.add(imageBean);
                    }
                }
                imageAdapter.setData(imageItems);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A tapped grid row opens the pager with every URL as an array plus the tapped position as the
     * starting index.
     */
    private void setupImageList() {
        imageAdapter = new ImageGridAdapter2(context, imageItems,2);
        listView.setAdapter(imageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrls.toArray(new String[imageUrls.size()]));
                intent.putExtra("image_position", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 305 is the request code used when the avatar opens UserInfoActivity. The returned
     * attent_flag, or false if absent, updates both the bean and the follow label, so the next
     * follow tap and saveResult see the change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 305:
                    boolean attentFlag = data.getBooleanExtra("attent_flag", false);
                    circleBean.attent_flag = attentFlag;
                    if (attentFlag) {
                        tv_focus.setText("已关注");
                    } else {
                        tv_focus.setText("关注");
                    }
                    break;
            }
        }
    }

    /**
     * Both long-click paths go to showCommentMenu. A reply passes its own pid and replyPos, while
     * a top-level comment passes an empty pid and -1. refreshReplyCount uses that -1 to tell the
     * two kinds of deletion apart.
     */
    @Override
    protected void initListener() {
        super.initListener();

        commentAdapter.setReplyLongClickListener(new CommentAdapter.ReplyLongClickListener() {
            @Override
            public void onReplyLongClick(int parentPos, int replyPos) {
                // parentPos indexes comments and replyPos indexes that comment's userreply list.
                CommentBean bean = comments.get(parentPos).userreply.get(replyPos);
                showCommentMenu(bean.pid, bean.id, bean.user_id, parentPos, replyPos);
            }
        });

        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                showCommentMenu("", comments.get(position).id, comments.get(position).user_id, position, -1);

                // Returning false reports the long click as not consumed.
                return false;
            }
        });

        commentAdapter.setReplyClickListener(new CommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(CommentBean targetComment) {
                // The reply hint is not set here; the focus listener sets it when the field gains
                // focus with isReplying true.
                replyTarget = targetComment;
                isReplying = true;
                showKeyboard(et_comment);
            }
        });

        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus drops the reply target, so a submit after focus has left posts a
                // plain comment instead of a reply.
                if (hasFocus) {
                    // 输入框获得焦点时，如果是回复状态，更新提示文本
                    if (isReplying && replyTarget != null) {
                        et_comment.setHint("回复 " + replyTarget.name + "：");
                    }
                } else {
                    // 输入框失去焦点时，清除回复状态
                    replyTarget = null;
                    isReplying = false;
                    et_comment.setHint("写评论~~");
                }
            }
        });
    }

    /**
     * A single Butter Knife handler for the bound views; the switch chooses the action from the
     * clicked view's id.
     */
    @OnClick({2131296551, 2131296587, 2131296569, 2131296562, 2131297102, 2131297125, 2131297065, 2131297070})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // saveResult runs before finish so the result is set while the activity is still
                // open.
                saveResult();
                finish();
                break;
            case R.id.iv_head:
                if (circleBean != null) {
                    Intent intent = new Intent(context, UserInfoActivity.class);
                    intent.putExtra("userId", circleBean.user_id);
                    // Opened for result with 305 so a follow change made on the profile comes back
                    // through onActivityResult.
                    startActivityForResult(intent, 305);
                }
                break;
            case R.id.iv_more:
            // The more and share buttons open the same share dialog for this post.
            case R.id.iv_share:
                if (circleBean != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_CIRCLE);
                    shareDialog.setUserId(circleBean.user_id);
                    shareDialog.setTargetId(circleBean.id);
                    shareDialog.show(context);
                }
                break;
            case R.id.tv_comment:
                scrollToComments();
                break;
            case R.id.tv_comment_submit:
                String msg = et_comment.getText().toString();
                // Empty text only shows a toast. Otherwise the comment is a reply, with
                // replyTarget.id as pid, only when both reply fields are set; an empty pid means a
                // top-level comment.
                if (!TextUtils.isEmpty(msg)) {
                    // 根据回复状态发送不同类型的评论
                    if (isReplying && replyTarget != null) {
                        sendComment(msg, replyTarget.id); // 回复特定评论
                    } else {
                        sendComment(msg, ""); // 普通评论
                    }
                } else {
                    ToastUtils.show("请输入评论内容");
                }
                break;
            case R.id.tv_focus:
                if (circleBean != null) {
                    // Chooses between follow and unfollow from attent_flag, which the follow
                    // callbacks and onActivityResult keep current.
                    if (circleBean.attent_flag) {
                        unfollowUser();
                    } else {
                        followUser();
                    }
                }
                break;
            case R.id.tv_like:
                if (circleBean != null) {
                    // Chooses between like and unlike from like_flag, which likeCircle and
                    // cancelLike flip only on success.
                    if (circleBean.like_flag) {
                        cancelLike();
                    } else {
                        likeCircle();
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled on key down and consumed, so the result is saved before finishing
            // and the default back handling does not run. All other keys go to the superclass.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                saveResult();
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * With five comments only the first two go back; with two or fewer the list itself is sent. If
     * circleBean is null, no result is set.
     */
    private void saveResult() {
        if (circleBean != null) {

            if (comments != null && comments.size() > 2) {
                List<CommentBean> contentBeans = new ArrayList<>();
                contentBeans.add(comments.get(0));
                contentBeans.add(comments.get(1));
                circleBean.commentList = contentBeans;
            } else {
                circleBean.commentList = comments;
            }

            // 将更新后的CircleBean对象传回上一级界面
            Intent intent = new Intent();
            intent.putExtra("CircleBean", circleBean);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * 点赞朋友圈
     */
    private void likeCircle() {
        if (circleBean != null) {
            // Nothing is changed before the request, so the flag, count and icon are updated only
            // when the response code is SUCCESS.
            ApiClient.like("4", circleBean.id, new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {

                            if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {

                                ToastUtils.show("点赞成功");
                                circleBean.like_flag = true;
                                circleBean.like_num += 1;

                                tv_like.setText(circleBean.like_num+"");
                                tv_like.setDrawableImage(R.mipmap.like_selected_icon);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    private void cancelLike() {
        // Unlike likeCircle there is no null check here; the caller checks circleBean first. The
        // count is floored at zero on success.
        ApiClient.unlike("4", circleBean.id, new BaseResponse(),
                new ApiCallback.ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                            ToastUtils.show("取消点赞");
                            circleBean.like_flag = false;
                            if (circleBean.like_num > 0) {
                                circleBean.like_num -= 1;
                            }

                            tv_like.setText(circleBean.like_num + "");
                            tv_like.setDrawableImage(R.mipmap.like_normal_icon);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void unfollowUser() {
        if (circleBean != null) {
            ApiClient.cancelAttention(circleBean.user_id, new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            // Any non-null response counts as success here, unlike the like calls,
                            // which also check the code.
                            if (response != null) {
                                ToastUtils.show("取消关注");
                                tv_focus.setText("关注");
                                circleBean.attent_flag = false;
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    private void followUser() {
        if (circleBean != null) {
            ApiClient.follow(circleBean.user_id, "3",
                    new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null) {
                                ToastUtils.show("关注成功");
                                tv_focus.setText("已关注");
                                circleBean.attent_flag = true;
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    /**
     * The layout depends on who the viewer is. The comment's author gets the delete layout, and
     * the post's author viewing someone else's comment gets report plus delete. Everyone else gets
     * report only.
     */
    private void showCommentMenu(String pid, String id, String user_id, int parentPos, int replyPos) {

        // 判断用户权限
        if (canDeleteComment(user_id)) {
            // 判断是否是自己的评论
            if (isCurrentUser(user_id)) {
                bottomDialog = new BottomDialog(context, R.layout.layout_comment_delete);
            } else {
                bottomDialog = new BottomDialog(context, R.layout.layout_comment_report_delete);
            }
        } else {
            bottomDialog = new BottomDialog(context, R.layout.layout_comment_report);
        }

        bottomDialog.setGravity(Gravity.BOTTOM);
        bottomDialog.setAnimationStyle(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // 举报点击
        bottomDialog.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 被举报人ID不能为空
                if (!StringUtils2.isEmpty(user_id)) {
                    ReportDialog reportDialog = new ReportDialog();
                    reportDialog.setType(Constants.TYPE_COMMENT);
                    reportDialog.setTargetId(user_id);
                    // pid不为空说明是回复内容，取pid；否则取id为评论ID
                    reportDialog.setContentId(StringUtils2.isEmpty(pid) ? id : pid);
                    reportDialog.show(context);
                }
                bottomDialog.dismiss();
            }
        });
        // 删除点击
        bottomDialog.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positions are passed so the counters can be adjusted after the server
                // confirms the deletion.
                deleteComment(pid, id, parentPos, replyPos);
                bottomDialog.dismiss();
            }
        });

        // 取消点击
        bottomDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    // 判断用户是否有权限删除
    private boolean canDeleteComment(String itemUserId) {
        UserInfo userInfo = UserManager.getUser(context);
        if (userInfo != null) {

            // 是整个朋友圈的用户
            if (circleBean != null && circleBean.user_id.equals(userInfo.id)) {
                return true;
            }

            // 是item的用户
            if (userInfo.id.equals(itemUserId)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否是自己的评论
    private boolean isCurrentUser(String itemUserId) {
        UserInfo userInfo = UserManager.getUser(context);
        return userInfo != null && userInfo.id.equals(itemUserId);
    }

    /**
     * 发送评论
     */
    private void sendComment(String msg, String pid) {

        if (!UserManager.isLogin()) {
            return;
        }

        if (circleBean != null) {
            showLoadingDialog();
            ApiClient.addComment(circleBean.id, "4", pid, msg,
                    new CommentListResponse(),
                    new ApiCallback.ResultCallback<CommentListResponse>() {
                        @Override
                        public void onSuccess(CommentListResponse response) {
                            if (response != null) {
                                ToastUtils.show("评论成功");

                                et_comment.getText().clear();

                                circleBean.reply_num += 1;
                                tv_sum_comment.setText(circleBean.reply_num + "条评论");
                                tv_comment.setText(circleBean.reply_num + "");

                                // 刷新评论列表
                                page = 1;
                                isLoadingMore = false;
                                loadComments();
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            // The empty view is set only when no rows are shown; unlike
                            // showEmptyComments, its text is not changed.
                            if (comments.size() <= 0) {
                                // 显示空状态
                                View emptyView = LayoutInflater.from(context)
                                        .inflate(R.layout.pub_view_empty, null);

                                commentAdapter.setEmptyView(emptyView);
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 删除评论
     */
    private void deleteComment(String pid, String id, int parentPos, int replyPos) {
        if (circleBean != null) {
            showLoadingDialog();
            ApiClient.deleteComment(circleBean.id, "4", pid, id,
                    new CommentListResponse(),
                    new ApiCallback.ResultCallback<CommentListResponse>() {
                        @Override
                        public void onSuccess(CommentListResponse response) {
                            if (response != null) {
                                ToastUtils.show("删除成功");

                                // 刷新评论列表
                                page = 1;
                                isLoadingMore = false;
                                loadComments();

                                refreshReplyCount(parentPos, replyPos);
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            ToastUtils.show("删除失败");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Removing a top-level comment also removes its replies from the count. For example, a
     * reply_num of 10 and a deleted comment with 3 replies gives 10 - 1 - 3 = 6, while deleting
     * one reply gives 9. With an empty list the count becomes 0.
     */
    private void refreshReplyCount(int parentPos, int replyPos) {

        // 更新回复数量
        int replyNum = 0;
        if (comments != null && comments.size() > 0) {

            // 删除主评论
            if (replyPos == -1) {
                replyNum = circleBean.reply_num - 1 - comments.get(parentPos).userreply.size();
            } else { //删除回复评论
                replyNum = circleBean.reply_num - 1;
            }

        } else {
            //重新更新留言数量
            replyNum = 0;
        }
        circleBean.reply_num = replyNum;
        tv_sum_comment.setText(replyNum + "条评论");
        tv_comment.setText(replyNum + "");
    }
}

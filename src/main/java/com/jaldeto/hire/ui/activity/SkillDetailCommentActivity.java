/*
 * Shows one skill posting's details together with its paged comment list, and lets the user post
 * comments or replies and open report or delete menus on comments with a long press. initView
 * takes the posting from the intent, either as a whole bean or as an id pair, binds what it has,
 * then fetches fresh details and the first comment page. The fields page, loadingMore and hasMore
 * drive paging, and replying and replyTarget decide whether a submit carries a reply id.
 * skill.reply_num is the shared count that adding and deleting keep in step, and it is handed back
 * to the caller on back. initListener dereferences commentAdapter, which only exists after
 * setupCommentList has run in initView.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.BottomDialog;
import dialog.ConfirmDialog;
import widget.CustomLoadMoreView;
import dialog.ReportDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CommentAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.ui.customView.IListView;
import com.jaldeto.hire.ui.customView.TitleBar;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import utils.DateUtils;
import utils.StringUtils;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapter.ImageGridAdapter2;

import model.CommentBean;
import model.ImageBean;
import model.SkillBean;
import model.UserInfo;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 评论
 * */
public class SkillDetailCommentActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.listView)
    IListView listView;
    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_head)
    ImageView iv_head;//头像
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;//VIP
    @BindView(R.id.iv_real_name)
    View iv_real_name;//实名
    @BindView(R.id.tv_name)
    TextView tv_name;//姓名
    @BindView(R.id.tv_distance)
    TextView tv_distance;//距离
    @BindView(R.id.tv_time)
    TextView tv_time;//发布时间
    @BindView(R.id.tv_job)
    TextView tv_job;//职业工种
    @BindView(R.id.tv_address)
    TextView tv_address;//地址
    @BindView(R.id.tv_desc)
    TextView tv_desc;//描述
    @BindView(R.id.tv_comment)
    TextView tv_comment;//评论
    @BindView(R.id.tv_scan)
    TextView tv_scan;//浏览
    @BindView(R.id.tv_sum_comment)
    TextView tv_sum_comment;//评论总数
    @BindView(R.id.et_comment)
    EditText et_comment;//输入框

    /**
     * Posting being shown; it stays null until the intent bean or a successful detail load
     * supplies it, so every reader guards against null.
     */
    private SkillBean skill;

    /**
     * Read from the intent only when no bean was passed; when true, each finished fresh comment
     * load scrolls to the comment header.
     */
    private boolean fromComment = false;

    /**
     * Request key for every call; when it is empty, loading, submitting and deleting all return
     * without doing anything.
     */
    private String skillId;
    /**
     * Posting owner id; loadSkillDetail also needs it to be non-empty.
     */
    private String userId;

    /**
     * Plain URL list handed to the image pager; it is rebuilt alongside imageItems so the two stay
     * in the same order.
     */
    private List<String> imageUrls = new ArrayList<>();
    private ImageGridAdapter2 imageAdapter;
    /**
     * Backing list shared with imageAdapter.
     */
    private List<ImageBean> imageItems = new ArrayList<>();
    /**
     * Backing list shared with commentAdapter, so changes here show after notifyDataSetChanged.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private CommentAdapter commentAdapter;

    /**
     * Page number, starting at 1; the load-more listener increments it, and adding or deleting a
     * comment resets it to 1.
     */
    private int page = 1;
    /**
     * When true, the next comment response is appended; when false, it replaces the list.
     */
    private boolean loadingMore = false;
    /**
     * Cleared when a response reports no further pages or a request fails; the load-more listener
     * then stops asking.
     */
    private boolean hasMore = true;
    /**
     * Reply mode, set by tapping a comment's reply and cleared when the input loses focus.
     */
    private boolean replying;
    private CommentBean replyTarget;

    /**
     * Kept in a field so the menu's own click listeners can dismiss it.
     */
    private BottomDialog bottomDialog;

    //拨打电话
    private void callPhone(){
        // Asks for confirmation first; the number is dialed only from the positive button, which
        // also closes the dialog.
        ConfirmDialog dialog=new ConfirmDialog(context,"拨打电话", StringUtils.formatPhone("13000000000"));
        dialog.setPositiveButton("拨打",new TitleBarClickListener(){
            @Override
            protected void onViewClick(View v) {
                StringUtils.callPhone(context,"13000000000");
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_detail_comment;
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * Lowers reply_num after a delete. isFirst == -1 marks a top-level comment, which takes its
     * replies with it: with reply_num 10 and 3 replies at position, 10 - 1 - 3 = 6. Any other
     * value removes one, so 10 becomes 9. When comments is empty the count becomes 0.
     */
    private void updateReplyCount(int position,int isFirst) {
        if(skill!=null){
            int repNum=0;
            if(comments!=null && comments.size()>0) {
                if (isFirst == -1) {
                    repNum = skill.reply_num - 1 - comments.get(position).userreply.size();
                } else {
                    repNum = skill.reply_num - 1;
                }
            }
            skill.reply_num = repNum;
            tv_sum_comment.setText(repNum+"条评论");
            tv_comment.setText(repNum+"");
        }
    }

    /**
     * Requests page of comments for skillId; loadingMore chooses between replacing and appending,
     * and the adapter's load-more footer is set from the response.
     */
    private void loadComments() {
        if (StringUtils.isEmpty(skillId)) {
            return;
        }

        showLoadingDialog();
        ApiClient.getComments(skillId, page, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse commentListResponse) {
                if (commentListResponse != null) {
                    // 新加载
                    if (!loadingMore) {
                        // A fresh load starts from an empty list, and an empty first page installs
                        // the "no comments" placeholder.
                        comments.clear();
                        if (commentListResponse.dataList.size()<=0){
                            showEmptyView();
                        }
                    }
                    comments.addAll(commentListResponse.dataList);
                    commentAdapter.notifyDataSetChanged();

                    // hasMore from the response decides whether the footer stays ready for another
                    // page or shows the end.
                    if (commentListResponse.hasMore()) {
                        commentAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        commentAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();

                // fromComment is never reset here, so every finished fresh load scrolls back to
                // the comment header; load-more pages do not. The post delays the scroll until
                // the new rows are in place.
                if (fromComment && !loadingMore) {
                    mRecyclerView.post(new Runnable() {

                        @Override
                        public void run() {
                            scrollToComments();
                        }
                    });
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (comments.size()<=0){
                    showEmptyView();
                }
                // A failed request ends the footer and stops paging, whatever page was being
                // fetched.
                commentAdapter.loadMoreEnd(false);
                hasMore = false;
            }
        });
    }

    private void setupCommentList() {
        // The adapter gets the same comments list, so later clear and addAll calls here change
        // what it shows.
        commentAdapter = new CommentAdapter(comments, userId, 2);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more request moves to the next page and marks the request as an append before
        // fetching; nothing happens once hasMore is false.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(hasMore) {
                    page++;
                    loadingMore = true;
                    loadComments();
                }
            }
        }, mRecyclerView);
    }

    private void setupImageList(){
        // The grid shares imageItems, which bindSkillData fills.
        imageAdapter = new ImageGridAdapter2(context, imageItems,1);
        listView.setAdapter(imageAdapter);
        //查看大图
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowImagePagerActivity.class);
                // The pager gets every URL and opens at the tapped index.
                intent.putExtra("image_urls", imageUrls.toArray(new String[imageUrls.size()]));
                intent.putExtra("image_position", position);
                context.startActivity(intent);
            }
        });
    }

    /**
     * True when the logged-in user owns the posting or wrote the comment; false when nobody is
     * logged in.
     */
    private boolean canManageComment(String commentUserId) {
        UserInfo user = UserManager.getUser(context);
        if (user != null) {
            if (skill!=null && skill.uid.equals(user.id)) {
                return true;
            } else if (user.id.equals(commentUserId)) {
                return true;
            }
        }

        return false;
    }

    /**
     * True only when a user is logged in and their id equals commentUserId.
     */
    private boolean isCurrentUser(String commentUserId) {
        UserInfo user = UserManager.getUser(context);
        if (user != null) {
            if (user.id.equals(commentUserId)) {
                return true;
            }
        }

        return false;
    }

    private void scrollToComments() {
        int[] location = new int[2];
        tv_sum_comment.getLocationInWindow(location);
        int[] screen = new int[2];
        tv_sum_comment.getLocationOnScreen(screen);
        int iLeft =  tv_sum_comment.getLeft();
        int iRight = tv_sum_comment.getRight();
        int iTop = tv_sum_comment.getTop();
        int iBottom = tv_sum_comment.getBottom();
        // Scrolls the outer NestedScrollView so the comment-count header sits at the top.
        scrollView.scrollTo(0, tv_sum_comment.getTop());
    }
    /**
     * Installs the shared empty layout with the text for "no comments" as the adapter's empty
     * view.
     */
    private void showEmptyView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // 设置空布局
        View emptyView = inflater.inflate(R.layout.pub_view_empty, null);
        TextView text =  emptyView.findViewById(R.id.text);
        text.setText("暂无评论数据");
        commentAdapter.setEmptyView(emptyView);
    }

    /**
     * Sets the current count and comment list as the activity result; with no posting loaded, no
     * result is set.
     */
    private void returnResult() {
        if (skill!=null){
            Intent intent = new Intent();
            intent.putExtra("replyNum", skill.reply_num);
            // The cast compiles because comments is an ArrayList, which is Serializable.
            intent.putExtra("commentList", (Serializable) comments);
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * Fills the header views from skill. Any exception thrown while binding stops the remaining
     * fields and is only printed, so the screen stays open.
     */
    private void bindSkillData(){
        try{
            if (skill!=null){
                ImageLoader.getInstance().load(context,skill.head_url,iv_head);
                // An is_vip of 0 hides the badge, and any other value shows it.
                if (skill.is_vip==0){
                    iv_vip_sign.setVisibility(View.GONE);
                }else {
                    iv_vip_sign.setVisibility(View.VISIBLE);
                }
                UserManager.showNameAndRealSign(iv_real_name,tv_name, skill.is_real, skill.name, skill.phone);//实名+姓名

                tv_distance.setText(skill.distance+"km");
                // publishTime is turned into a Long before DateUtils formats it.
                tv_time.setText(DateUtils.formatTime(Long.valueOf(skill.publishTime)));

                tv_job.setText(skill.skillName);//职业工种
                tv_address.setText(skill.address);//地址
                tv_desc.setText(skill.content);//描述
                tv_comment.setText(""+skill.reply_num);//评论总数(摘要)
                tv_scan.setText(""+skill.view_num);//浏览总数
                // When images exist, both image lists are rebuilt from skill.images and the grid
                // is shown; otherwise the grid is hidden.
                if (skill.images!=null && skill.images.size()>0){
                    listView.setVisibility(View.VISIBLE);
                    imageUrls.clear();
                    imageUrls.addAll(skill.images);
                    imageItems.clear();
                    if (skill.images!=null && skill.images.size()>0){
                        for (int i=0;i<skill.images.size();i++){
                            ImageBean imageBean = new ImageBean();
                            imageBean.setUrl(skill.images.get(i));

                            imageItems.add(imageBean);
                        }
                    }
                    imageAdapter.setData(imageItems);
                }else {
                    listView.setVisibility(View.GONE);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the menu layout from permissions. An author gets delete only, the posting owner on
     * someone else's comment gets report and delete, and anyone else gets report only. pid,
     * position and isFirst are only passed on to deleteComment.
     */
    private void showCommentMenu(final String pid,final String commentId,final String commentUid,final int position,final int isFirst) {
        if (canManageComment(commentUid)) {
            if (isCurrentUser(commentUid)) {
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

        bottomDialog.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report names the comment author as its target and the comment as its
                // content. Without an author id the sheet just closes.
                if (!StringUtils.isEmpty(commentUid)) {
                    ReportDialog reportDialog = new ReportDialog();
                    reportDialog.setType(Constants.TYPE_COMMENT);
                    reportDialog.setTargetId(commentUid);
                    reportDialog.setContentId(commentId);
                    reportDialog.show(context);
                }

                bottomDialog.dismiss();
            }
        });

        // Passes position and isFirst on so the count update knows whether replies went with the
        // comment.
        bottomDialog.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(pid,commentId,position,isFirst);
                bottomDialog.dismiss();
            }
        });

        bottomDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts content for skillId; replyId is the target comment's id for a reply and "" for a
     * top-level comment. It returns silently when no one is logged in or skillId is empty.
     */
    private void submitComment(String content,String replyId) {
        if (!UserManager.isLogin()) {
            return;
        }

        if (StringUtils.isEmpty(skillId)) {
            return;
        }

        showLoadingDialog();
        ApiClient.addComment(skillId, "3",replyId,content, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse commentListResponse) {
                if (commentListResponse != null) {
                    ToastUtils.show("评论成功");
                    et_comment.getText().clear();

                    if (skill!=null){
                        // The count rises by one locally, then the list reloads from page 1 so the
                        // new comment appears.
                        skill.reply_num = skill.reply_num + 1;

                        tv_sum_comment.setText(skill.reply_num+"条评论");
                        tv_comment.setText(""+skill.reply_num);
                    }

                    page = 1;
                    loadingMore = false;
                    loadComments();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On failure with an empty list, the placeholder is shown without the custom text.
                if (comments.size()<=0){
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // 设置空布局
                    View emptyView = inflater.inflate(R.layout.pub_view_empty, null);
                    commentAdapter.setEmptyView(emptyView);
                }
            }
        });
    }

    /**
     * Deletes comment id for skillId, with pid set for replies and "" for top-level comments.
     */
    private void deleteComment(String pid,String id,int position,int isFirst) {
        if (StringUtils.isEmpty(skillId)) {
            return;
        }

        showLoadingDialog();
        ApiClient.deleteComment(skillId, "3",pid,id, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onSuccess(CommentListResponse t) {
                if (t!=null){
                    ToastUtils.show("删除成功");

                    // Reloads from page 1, then lowers the local count using the position and
                    // isFirst from the menu.
                    page = 1;
                    loadingMore = false;
                    loadComments();

                    updateReplyCount(position,isFirst);
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the posting's latest details; both ids must be non-empty, and only a response whose
     * code is SUCCESS replaces skill and rebinds the header.
     */
    private void loadSkillDetail(){
        if (StringUtils.isEmpty(skillId)) {
            return;
        }
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        showLoadingDialog();
        ApiClient.getSkillDetail(skillId, userId, new SkillBean(), new ApiCallback.ResultCallback<SkillBean>() {
            @Override
            public void onSuccess(SkillBean t) {
                if (t!=null && t.code== ApiCode.SuccessCode.SUCCESS){
                    skill = t;
                    bindSkillData();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * iv_head is routed here too but has no case, so it falls to default.
     */
    @OnClick({R.id.iv_phone,R.id.iv_head,R.id.iv_address,R.id.tv_comment,R.id.tv_comment_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone://拨打电话
                callPhone();
                break;
            case R.id.iv_address://跳转地图
                // Opening the map needs both coordinates; they are parsed with Double.valueOf
                // before being put in the intent.
                if (skill!=null && !TextUtils.isEmpty(skill.latitude) && !TextUtils.isEmpty(skill.longitude)){
                    LatLng latLng = new LatLng(Double.valueOf(skill.latitude),Double.valueOf(skill.longitude));
                    startActivity(new Intent(context, MapViewActivity.class)
                            .putExtra("intent_latlng",latLng)
                            .putExtra("intent_address",skill.address));//发布地址
                }else {
                    ToastUtils.show("位置信息错误");
                }
                break;
            case R.id.tv_comment://评论滚动
                scrollToComments();
                break;
            case R.id.tv_comment_submit://提交评论
                String content = et_comment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    // A reply id is sent only in reply mode with a target; otherwise the comment
                    // is top-level.
                    if (replying && replyTarget != null) {
                        submitComment(content, replyTarget.id);
                    } else {
                        submitComment(content, "");
                    }
                } else {
                    ToastUtils.show("请输入评论内容");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                returnResult();
                finish();
            }
        });

        commentAdapter.setReplyLongClickListener(new CommentAdapter.ReplyLongClickListener() {
            @Override
            public void onReplyLongClick(int position,int pos) {
                CommentBean comment = comments.get(position).userreply.get(pos);
                showCommentMenu(comment.pid,comment.id, comment.user_id,position,pos);
            }
        });
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Top-level comments pass an empty pid and -1, so the count update also subtracts
                // their replies. Returning false leaves the long press unconsumed.
                showCommentMenu("",comments.get(position).id, comments.get(position).user_id,position,-1);//第一层
                return false;
            }
        });
        commentAdapter.setReplyClickListener(new CommentAdapter.ReplyClickListener() {
            @Override
            public void onReplyClick(CommentBean comment) {
                // Enters reply mode and opens the keyboard; the hint is changed by the focus
                // listener below.
                replyTarget = comment;
                replying = true;
                showKeyboard(et_comment);
            }
        });
        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (replying && replyTarget != null) {
                        et_comment.setHint("回复 " + replyTarget.name+"：");
                    }
                } else {
                    // Losing focus leaves reply mode, so a submit after that posts a top-level
                    // comment.
                    replyTarget = null;
                    replying = false;
                    et_comment.setHint("写评论~~");
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // There are two ways in: a whole posting bean, or the id, user_id and is_from_comment
        // extras when no bean is passed.
        skill = (SkillBean) getIntent().getSerializableExtra("HomeSkillBean");
        if (skill==null){
            skillId = getIntent().getStringExtra("id");
            userId = getIntent().getStringExtra("user_id");
            fromComment = getIntent().getBooleanExtra("is_from_comment",false);
        }else {
            skillId = skill.id;
            userId = skill.uid;
        }

        // Both adapters must exist before bindSkillData and loadComments use them.
        setupImageList();
        setupCommentList();

        // Shows the intent's data at once, then refreshes it from the server.
        bindSkillData();
        loadSkillDetail();

        loadComments();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same result as the title bar's back button and consumes the
        // event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            returnResult();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows one skill listing with its owner, images and paged comments, and lets the user call,
 * collect, share, comment on, report and hire it. initView takes the skill from the intent, either
 * as a serialized SkillBean or as a skill id and user id pair. It then builds the image grid,
 * comment list and hire slider, draws whatever data it already has, and asks the server for fresh
 * skill details and the first page of comments. skillBean, comments, imageUrls and the paging
 * flags are shared state that the network callbacks change. Leaving through the title-bar arrow or
 * the back key runs saveResult, which returns the updated skill with at most two comments to the
 * caller. Hiring can start from the slider or the order button, and both go through tryHireSkill.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialog.BottomDialog;
import dialog.ConfirmDialog;
import widget.CustomLoadMoreView;
import dialog.ReportDialog;
import dialog.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CommentAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.SlideNoClickSeekBar;
import com.jaldeto.hire.ui.customView.TitleBar;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import image.ImageLoader;

import utils.ActivityRefresher;
import utils.DateUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import adapter.ImageGridAdapter;

import model.CommentBean;
import model.SkillBean;
import model.UserInfo;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 技能详情
 */
public class SkillDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.gridView)
    IGridView gridView;
    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.iv_real_name)
    View iv_real_name;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_scan)
    TextView tv_scan;
    @BindView(R.id.tv_success)
    TextView tv_success;//雇佣成功
    @BindView(R.id.tv_seek)
    TextView tv_seek;//右滑雇佣
    /**
     * Slide-to-hire control; the listener set in initHireSlider changes tv_seek while sliding and
     * calls tryHireSkill when the slide completes.
     */
    @BindView(R.id.seekBar)
    SlideNoClickSeekBar mSeekBar;
    /**
     * Hire bar; it is hidden when the skill already carries an order (initView) or belongs to the
     * logged-in user (fillSkillInfo).
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Order panel, shown in place of ll_bottom only when the intent's skill has a non-empty
     * orderId other than "0".
     */
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    /**
     * Its icon and text colour mirror skillBean.collection_flag, set in fillSkillInfo and in the
     * collect and cancel callbacks.
     */
    @BindView(R.id.tv_collection)
    DrawableTextView tv_collection;

    /**
     * Backed by the imageUrls list instance, so the grid refreshes only when that same list is
     * changed in place and then notified.
     */
    private ImageGridAdapter imageAdapter;
    /**
     * Wraps the comments list instance itself, so comments must be cleared and refilled rather
     * than reassigned for the adapter to see changes.
     */
    private CommentAdapter commentAdapter;
    /**
     * Becomes true only after getPhone succeeds; until then a tap on the head image does nothing.
     */
    private boolean phoneRequested;
    /**
     * 技能数据对象
     */
    private SkillBean skillBean;
    /**
     * Rebuilt on every long press in showCommentMenu; its click handlers read this field, so they
     * act on the most recently built menu.
     */
    private BottomDialog layerDialog;
    /**
     * Created on first use in showWaitDialog and reused after that.
     */
    private BottomDialog waitDialog;
    /**
     * Captured once in initView and used by fillSkillInfo to detect the user's own skill; isOwner
     * and isCurrentUser fetch the user again on each call.
     */
    private UserInfo currentUser;
    /**
     * 评论列表
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Image URLs shown by the grid and handed to the full-screen viewer; refilled from
     * skillBean.images by fillSkillInfo.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * 当前页码
     */
    private int pageNum = 1;
    /**
     * 是否加载更多
     */
    private boolean isLoadingMore = false;
    /**
     * 是否存在下一页
     */
    private boolean hasMoreComments = true;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 技能id
     */
    private String skillId;

    @Override
    protected int getLayoutId() {
        // Layout whose ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.activity_skill_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Null when nobody is logged in; fillSkillInfo then never hides the hire bar as an
        // own-skill screen.
        currentUser = UserManager.getUser(context);
        // With no "HomeSkillBean" extra, skillBean stays null until loadSkillDetail succeeds, so
        // every action guarded by a skillBean null check does nothing until then.
        skillBean = (SkillBean) getIntent().getSerializableExtra("HomeSkillBean");
        if (skillBean == null) {
            skillId = getIntent().getStringExtra("id");
            userId = getIntent().getStringExtra("user_id");
        } else {
            skillId = skillBean.id;
            userId = skillBean.uid;
        }
        //handle order
        if (skillBean != null && !StringUtils2.isEmpty(skillBean.orderId) && !skillBean.orderId.equals("0")) {
            // The order panel replaces the hire bar; for example orderId "1024" shows it, while
            // "", null or "0" leave the hire bar in place.
            ll_order.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(skillBean.ordertime)) {
                // ordertime must be a numeric string, because Long.valueOf parses it into the long
                // that DateUtils.formatDate receives.
                tv_order_time.setText(DateUtils.formatDate(Long.valueOf(skillBean.ordertime)));
            }
            // Shows the order number after the label, whatever ordernum holds.
            tv_order_number.setText("订单号：" + skillBean.ordernum);
            //设置不可评论
            tv_comment.setClickable(false);
        }
        // The adapters must exist first, because fillSkillInfo calls
        // imageAdapter.notifyDataSetChanged and the comment callbacks use commentAdapter.
        initImageGrid();
        initCommentList();
        initHireSlider();
        // Draws the intent copy at once (it returns early when that copy is null); loadSkillDetail
        // later replaces it with server data and redraws.
        fillSkillInfo();
        loadSkillDetail();
        // Fetches page 1, since pageNum starts at 1 and isLoadingMore starts false, so the result
        // replaces the list.
        loadComments();
    }

    @Override
    protected void initData() {
        // No extra data loading here; everything is started from initView.
        super.initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新评论，刷新本页评论列表
        if (resultCode == RESULT_OK && requestCode == 305) {
            List<CommentBean> commentList = (List<CommentBean>) data.getSerializableExtra("commentList");
            // A missing "replyNum" extra gives 0, which then becomes the shown count.
            int replyNum = data.getIntExtra("replyNum", 0);
            if (commentList != null) {
                // The returned list replaces the displayed comments in place, while pageNum and
                // hasMoreComments keep their current values.
                comments.clear();
                comments.addAll(commentList);
                commentAdapter.notifyDataSetChanged();
            }
            //更新评论数量
            skillBean.reply_num = replyNum;
            // The count is written both to skillBean, which saveResult returns to the caller, and
            // to the visible label.
            tv_comment.setText(replyNum + "");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The back arrow follows the same path as the back key: store the result, then close.
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                saveResult();
                finish();
            }
        });
        // Sharing does nothing until skillBean is known; it passes TYPE_SKILL with the owner's uid
        // and the skill id.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (skillBean != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_SKILL);
                    shareDialog.setUserId(skillBean.uid);
                    shareDialog.setTargetId(skillBean.id);
                    shareDialog.show(context);
                }
            }
        });
        //设置回复长按事件
        commentAdapter.setReplyLongClickListener(new CommentAdapter.ReplyLongClickListener() {
            @Override
            public void onReplyLongClick(int groupPosition, int childPosition) {
                // The reply is found inside its parent comment's userreply list; reply.pid is
                // passed so that the delete request targets a reply.
                CommentBean reply = comments.get(groupPosition).userreply.get(childPosition);
                showCommentMenu(reply.pid, reply.id, reply.user_id, groupPosition, childPosition);
            }
        });
        //设置评论长按事件
        commentAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A top-level comment has an empty pid and childPosition -1, which
                // updateReplyCount reads as deleting the comment together with its replies.
                showCommentMenu("", comments.get(position).id, comments.get(position).user_id, position, -1);
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled on ACTION_DOWN so the result is set before finish; returning
        // true stops the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            saveResult();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出界面时返回技能数据及评论列表
     */
    private void saveResult() {
        // Without a skillBean, setResult is never called, so the caller receives Android's default
        // RESULT_CANCELED.
        if (skillBean != null) {
            // For example, five comments give a new list holding comments 0 and 1; two or fewer
            // attach the live comments list itself.
            if (comments != null && comments.size() > 2) {
                List<CommentBean> listNew = new ArrayList<>();
                listNew.add(comments.get(0));
                listNew.add(comments.get(1));
                skillBean.commentList = listNew;
            } else {
                skillBean.commentList = comments;
            }
            Intent intent = new Intent();
            // The caller reads the updated skill, including collection_flag, reply_num and the
            // trimmed comment list, from the "SkillBean" extra.
            intent.putExtra("SkillBean", skillBean);
            setResult(RESULT_OK, intent);
        }
    }


    /**
     * One handler serves six views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_head, R.id.tv_collection, R.id.tv_comment, R.id.iv_address, R.id.tv_order, R.id.iv_phone})
    void OnClick(final View v) {
        switch (v.getId()) {
            // The user profile opens only when skillBean is loaded and a phone request has already
            // succeeded in this screen.
            case R.id.iv_head:
                //跳转到用户详情
                if (skillBean != null && phoneRequested)
                    startActivity(new Intent(context, UserInfoActivity.class)
                            .putExtra("userId", skillBean.uid));
                break;
            // The choice between collecting and cancelling follows collection_flag; the flag and
            // icon change only in the success callbacks.
            case R.id.tv_collection:
                //技能收藏
                if (skillBean != null) {
                    if (skillBean.collection_flag)
                        cancelCollectSkill();
                    else
                        collectSkill();
                }
                break;
            case R.id.iv_address:
                //查看地图
                if (skillBean != null && !TextUtils.isEmpty(skillBean.latitude) && !TextUtils.isEmpty(skillBean.longitude)) {
                    // Latitude and longitude are stored as strings and parsed with Double.valueOf
                    // into an AMap LatLng; an empty value shows a toast instead.
                    LatLng latlng = new LatLng(Double.valueOf(skillBean.latitude), Double.valueOf(skillBean.longitude));
                    startActivity(new Intent(context, MapViewActivity.class)
                            .putExtra("intent_latlng", latlng)
                            .putExtra("intent_address", skillBean.address));
                } else {
                    ToastUtils.show("位置信息错误");
                }
                break;
            // skillBean is passed as it stands (null before any data arrives), and the reply comes
            // back through onActivityResult with code 305.
            case R.id.tv_comment:
                //跳转到评论
                startActivityForResult(new Intent(context, SkillDetailCommentActivity.class)
                        .putExtra("HomeSkillBean", skillBean), 305);
                break;
            // The order button and the slider share tryHireSkill, so both check login the same
            // way.
            case R.id.tv_order:
                //雇佣
                tryHireSkill();
                break;
            case R.id.iv_phone:
                requestPhone();
                break;
            default:
                break;
        }
    }


    /**
     * 请求电话号码,回调成功后再拨打电话
     */
    private void requestPhone() {
        // Nothing is requested until skill data exists, since the request needs the skill id and
        // owner uid.
        if (skillBean == null) {
            return;
        }
        // The server call only permits the dial; the number itself comes from skillBean.phone in
        // callPhone.
        ApiClient.getPhone(skillBean.id, skillBean.uid, 1, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Error code 10010 sends the user to the login screen; any other error only gets
                // the base callback handling.
                if (error.code == 10010) {
                    ActivityRefresher.toLogin(context);
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Success needs both a non-null response and the SUCCESS code; only then is the
                // call offered and the profile link opened up.
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    callPhone();
                    phoneRequested = true;
                }

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // A missing skill or an empty phone field shows a toast instead of the dialog.
        if (skillBean == null || TextUtils.isEmpty(skillBean.phone)) {
            ToastUtils.show("暂无联系方式");
            return;
        }
        final String phone = skillBean.phone;
        // The dialog shows the number formatted by StringUtils2.formatPhone, while dialing uses
        // the raw string.
        final ConfirmDialog dialog = new ConfirmDialog(context, "拨打电话", StringUtils2.formatPhone(phone));
        dialog.setPositiveButton("拨打", new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                //拨打电话
                StringUtils2.dial(SkillDetailActivity.this, phone);
                // The dialog closes after dialing is started; cancelling is left to
                // ConfirmDialog's own handling.
                dialog.dismiss();
            }
        });
        dialog.show();


    }


    /**
     * 重置滑动状态
     */
    private void resetHireSlider() {
        // Used on every failed or cancelled hire path: it returns the thumb to the start,
        // re-enables sliding and restores the prompt.
        mSeekBar.reset();
        mSeekBar.setEnabled(true);
        tv_seek.setText("右滑雇佣");
    }


    /**
     * 显示等待确认的Dialog
     */
    private void showWaitDialog() {
        // Built once with a centred layout and close button, and reused on every later call.
        if (waitDialog == null) {
            waitDialog = new BottomDialog(context, R.layout.dialog_wait_confirm);
            waitDialog.setGravity(Gravity.CENTER);
            waitDialog.setAnimationStyle(R.style.CenterDialog_Animation);
            waitDialog.setSize(0.7, 0.4);
            // The close icon is the only handler set here; it just dismisses the dialog.
            waitDialog.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitDialog.dismiss();
                }
            });
        }
        // The isShowing check keeps a second hire result from calling show again on a dialog that
        // is already open.
        if (waitDialog != null && !waitDialog.isShowing())
            waitDialog.show();
    }

    /**
     * 显示评论的长按菜单
     */
    private void showCommentMenu(final String pid, final String commentId, final String commentUserId,
                                 int groupPosition, int childPosition) {
        // Three cases: the current user wrote the comment gives delete only; the user owns the
        // skill but not the comment gives report and delete; anyone else gives report only.
        if (isOwner(commentUserId)) {
            if (isCurrentUser(commentUserId))
                layerDialog = new BottomDialog(SkillDetailActivity.this.context, R.layout.layout_comment_delete);
            else
                layerDialog = new BottomDialog(SkillDetailActivity.this.context, R.layout.layout_comment_report_delete);
        } else {
            layerDialog = new BottomDialog(SkillDetailActivity.this.context, R.layout.layout_comment_report);
        }
        layerDialog.setGravity(Gravity.BOTTOM);
        layerDialog.setAnimationStyle(R.style.BottomDialog_Animation);
        layerDialog.show();
        layerDialog.getView(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A report is opened only when the comment's author id is non-empty; either way
                // the menu closes.
                if (!StringUtils2.isEmpty(commentUserId)) {
                    ReportDialog reportDialog = new ReportDialog();
                    reportDialog.setType(Constants.TYPE_COMMENT);
                    // The report target is the comment author's user id; its content is the comment.
                    reportDialog.setTargetId(commentUserId);
                    reportDialog.setContentId(commentId);
                    reportDialog.show(SkillDetailActivity.this.context);
                }
                layerDialog.dismiss();
            }
        });
        layerDialog.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // groupPosition and childPosition are captured from the long press and later
                // decide how the reply count is reduced.
                deleteComment(pid, commentId, groupPosition, childPosition);
                layerDialog.dismiss();
            }
        });
        layerDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the menu and starts no request.
                if (layerDialog != null)
                    layerDialog.dismiss();
            }
        });

    }

    /**
     * 判断当前登录用户是否为技能所有者或评论所有者
     */
    private boolean isOwner(String commentUserId) {
        // The skill owner check runs first, so the skill owner passes for every comment, and a
        // comment author passes for their own comment.
        UserInfo user = UserManager.getUser(context);
        if (user != null && skillBean != null && skillBean.uid.equals(user.id)) {
            return true;
        } else if (user != null && user.id.equals(commentUserId)) {
            //是否为评论的所有者
            return true;
        }
        return false;
    }


    /**
     * 判断当前登录用户是否为评论所有者
     */
    private boolean isCurrentUser(String commentUserId) {
        // Unlike isOwner, only the comment's author passes, and a logged-out user never does.
        UserInfo user = UserManager.getUser(context);
        if (user != null && user.id.equals(commentUserId)) {
            return true;
        }
        return false;
    }


    /**
     * 加载技能详情数据
     */
    private void loadSkillDetail() {
        // Both ids are required; without them the screen keeps showing only the data passed in the
        // intent.
        if (StringUtils2.isEmpty(skillId) || StringUtils2.isEmpty(userId))
            return;
        // The loading dialog opened here is closed in onFinish.
        showLoadingDialog();
        ApiClient.getSkillDetail(skillId, userId, new SkillBean(), new ApiCallback.ResultCallback<SkillBean>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (error.code == 10010) {
                    ActivityRefresher.toLogin(context);
                }
            }

            @Override
            public void onSuccess(SkillBean response) {
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    // The whole object is replaced, so later reads, including saveResult, see the
                    // server copy; the order panel set up in initView is not recomputed.
                    skillBean = response;
                    fillSkillInfo();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 填充技能数据
     */
    private void fillSkillInfo() {
        if (skillBean == null) {
            return;
        }
        // On the user's own skill the hire bar is hidden and the title bar's right side is
        // switched with setRightShow(2).
        if (currentUser != null && currentUser.id.equals(skillBean.uid)) {
            ll_bottom.setVisibility(View.GONE);
            mTitleBar.setRightShow(2);
        }
        ImageLoader.getInstance().load(context, skillBean.head_url, iv_head);
        //动态显示vip标识
        if (skillBean.is_vip == 0) {
            iv_vip_sign.setVisibility(View.GONE);
        } else {
            iv_vip_sign.setVisibility(View.VISIBLE);
        }
        // UserManager draws both the name and the real-name mark from is_real, name and phone.
        UserManager.showNameAndRealSign(iv_real_name, tv_name, skillBean.is_real, skillBean.name, skillBean.phone);
        // The distance is shown with a "km" suffix, for example 1.5 becomes "1.5km".
        tv_distance.setText(skillBean.distance + "km");
        tv_job.setText(skillBean.skillName);
        tv_address.setText(skillBean.address);
        tv_desc.setText(skillBean.content);
        tv_comment.setText(skillBean.reply_num + "");
        //浏览数
        tv_scan.setText(skillBean.view_num + "");
        //显示技能图片
        if (skillBean.images != null && skillBean.images.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            imageUrls.clear();
            imageUrls.addAll(skillBean.images);
            imageAdapter.notifyDataSetChanged();
        } else {
            gridView.setVisibility(View.GONE);
        }
        // These icon and colour pairs match the ones set by collectSkill and cancelCollectSkill.
        if (skillBean.collection_flag) {
            tv_collection.setDrawableImage(R.mipmap.collection_selected_icon);
            tv_collection.setTextColor(getResources().getColor(R.color.brown_ff));
        } else {
            tv_collection.setDrawableImage(R.mipmap.collection_icon);
            tv_collection.setTextColor(getResources().getColor(R.color.gray_66));
        }
    }

    private void initImageGrid() {
        // The adapter reads imageUrls directly, which is why fillSkillInfo refills it in place.
        imageAdapter = new ImageGridAdapter(context, imageUrls, 2);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ShowImagePagerActivity.class);
                // The viewer receives a snapshot array of all URLs plus the tapped index, so it
                // opens on the tapped image.
                intent.putExtra("image_urls", imageUrls.toArray(new String[imageUrls.size()]));
                intent.putExtra("image_position", position);
                context.startActivity(intent);
            }
        });
    }


    /**
     * 初始化评论列表
     */
    private void initCommentList() {
        // The adapter is given the same comments list, the skill owner's userId and the value 1.
        commentAdapter = new CommentAdapter(comments, userId, 1);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(commentAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        commentAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each load-more request raises pageNum first and sets isLoadingMore so the result is
        // appended; for example, after page 1 the next scroll to the end requests page 2.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once hasMoreComments is false, further load-more requests start no network call.
                if (hasMoreComments) {
                    pageNum += 1;
                    isLoadingMore = true;
                    loadComments();
                }
            }
        }, mRecyclerView);

    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // Without a skillId nothing is requested, so the list keeps its current contents.
        if (!StringUtils2.isEmpty(skillId)) {
            showLoadingDialog();
            ApiClient.getComments(skillId, pageNum, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    // On error the empty view appears only if nothing is shown, and load-more is
                    // ended, leaving pageNum at the page that failed.
                    if (comments.size() <= 0) {
                        showEmptyComments();
                    }
                    commentAdapter.loadMoreEnd(false);
                    hasMoreComments = false;
                }

                @Override
                public void onSuccess(CommentListResponse response) {
                    if (response != null) {
                        // isLoadingMore is set by the load-more listener and cleared only in
                        // deleteComment, so a result is treated as a first page only before any
                        // load-more or right after a delete.
                        if (!isLoadingMore) {
                            comments.clear();
                            // response.dataList is read without a null check, so the response is
                            // expected to always carry a list.
                            if (response.dataList.size() <= 0) {
                                showEmptyComments();
                            }
                        }
                        comments.addAll(response.dataList);
                        commentAdapter.notifyDataSetChanged();
                        // hasMore decides whether the adapter keeps offering load-more;
                        // loadMoreEnd(false) keeps the end-of-list view visible rather than hiding
                        // it.
                        if (response.hasMore()) {
                            commentAdapter.loadMoreComplete();
                            hasMoreComments = true;
                        } else {
                            commentAdapter.loadMoreEnd(false);
                            hasMoreComments = false;
                        }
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
    private void deleteComment(String pid, String cid, final int groupPosition, final int childPosition) {
        if (!StringUtils2.isEmpty(skillId)) {
            showLoadingDialog();
            // skillId, "3", the parent id (empty for a top-level comment) and the comment id
            // identify what the server deletes.
            ApiClient.deleteComment(skillId, "3", pid, cid, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
                @Override
                public void onSuccess(CommentListResponse response) {
                    if (response != null) {
                        ToastUtils.show("删除成功");
                        // After a delete the list reloads from page 1 and replaces the shown
                        // comments, because the indexes of later pages may have shifted.
                        pageNum = 1;
                        isLoadingMore = false;
                        loadComments();
                        // updateReplyCount reads comments.get(groupPosition), so it relies on the
                        // list still holding the deleted comment at that index when it runs.
                        updateReplyCount(groupPosition, childPosition);
                    }
                }

                @Override
                public void onError(ApiError error) {
                    // A failed delete does nothing beyond the base callback handling and leaves
                    // the list unchanged.
                    super.onError(error);
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 更新评论回复数量
     */
    private void updateReplyCount(int groupPosition, int childPosition) {
        // The count is derived from the local reply_num, not fetched again from the server.
        if (skillBean == null)
            return;
        int replyCount = 0;
        // Example: reply_num 10 and a deleted comment with 3 replies gives 10 − 1 − 3 = 6, while a
        // deleted reply gives 9; an empty list gives 0.
        if (comments != null && comments.size() > 0) {
            if (childPosition == -1) {
                //删除了评论
                replyCount = skillBean.reply_num - 1
                        - comments.get(groupPosition).userreply.size();
            } else {
                //删除了回复
                replyCount = skillBean.reply_num - 1;
            }
        }
        // The new count goes to skillBean so that saveResult returns it, and to the label.
        skillBean.reply_num = replyCount;
        tv_comment.setText(replyCount + "");
    }


    /**
     * 初始化滑动布局
     */
    private void initHireSlider() {
        // Slider callbacks: a cancelled slide restores the prompt, an ongoing slide shows progress
        // text, and a completed slide tries to hire.
        mSeekBar.setOnSlidingListener(new SlideNoClickSeekBar.SlidingListener() {
            @Override
            public void onCancel() {
                tv_seek.setVisibility(View.VISIBLE);
                tv_seek.setText("右滑雇佣");
            }

            @Override
            public void onSliding() {
                tv_seek.setText("滑动雇佣中");
            }

            @Override
            public void onSuccess() {
                // Completing the slide does the same as tapping the order button.
                tryHireSkill();
            }
        });
    }


    /**
     * 验证是否可雇佣
     */
    private void tryHireSkill() {
        // When the user is not logged in, the slider is reset and the login screen is opened.
        if (!UserManager.isLogin()) {
            resetHireSlider();
            ActivityRefresher.toLogin(context);
            return;
        }
        // A logged-in state with no stored user resets the slider and sends no request.
        UserInfo user = UserManager.getUser(context);
        if (user != null) {
            submitHire();
            // Sliding is disabled while the hire is submitted; only resetHireSlider enables it
            // again, on failure.
            mSeekBar.setEnabled(false);
        } else {
            resetHireSlider();
        }
    }

    /**
     * 提交雇佣订单
     */
    private void submitHire() {
        // The hire request needs the skill id, so it is sent only once skillBean exists.
        if (skillBean == null) {
            return;
        }
        showLoadingDialog();
        ApiClient.submitHire(skillBean.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Every error resets the slider; error code 20009 also shows the waiting dialog.
                resetHireSlider();
                //审核等待Dialog
                if (error.code == 20009) {
                    showWaitDialog();
                }
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    // On success the slider stays disabled, the text shows the hire as done, and
                    // the waiting dialog opens.
                    tv_seek.setText("雇佣成功");
                    showWaitDialog();
                } else {
                    resetHireSlider();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 收藏技能数据
     */
    private void collectSkill() {
        if (skillBean == null)
            return;
        showLoadingDialog();
        // The item is collected with type "3" and the skill and owner ids; the flag and icon
        // change only on a SUCCESS response, so a failure leaves them unchanged.
        ApiClient.collect("3", skillBean.id, skillBean.uid, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("收藏成功");
                    skillBean.collection_flag = true;
                    tv_collection.setDrawableImage(R.mipmap.collection_selected_icon);
                    tv_collection.setTextColor(getResources().getColor(R.color.brown_ff));
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 取消收藏技能数据
     */
    private void cancelCollectSkill() {
        if (skillBean == null)
            return;
        showLoadingDialog();
        // The collection is cancelled by type "3" and skill id alone; as with collecting, the UI
        // changes only on SUCCESS.
        ApiClient.cancelCollect("3", skillBean.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("取消收藏");
                    skillBean.collection_flag = false;
                    tv_collection.setDrawableImage(R.mipmap.collection_icon);
                    tv_collection.setTextColor(getResources().getColor(R.color.gray_66));
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 显示空评论状态
     */
    private void showEmptyComments() {
        // The inflated empty view gets its own message and is handed to the adapter, which shows
        // it in place of an empty list.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null);
        TextView tv_text = (TextView) emptyView.findViewById(R.id.text);
        tv_text.setText("暂无评论数据");
        commentAdapter.setEmptyView(emptyView);
    }
}

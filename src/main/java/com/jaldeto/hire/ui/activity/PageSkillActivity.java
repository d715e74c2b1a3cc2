/*
 * Shows a user's profile header and a paged list of comments fetched for that user, with
 * pull-to-refresh and scroll-to-load-more. initView reads the user id and profile from the
 * launching intent, fills the header, builds the list and requests the first page. The refresh
 * listener and the load-more listener both adjust pageIndex and loadingMore and then call
 * loadSkillList. Its callback uses loadingMore to decide whether to replace or append to the
 * shared skillList, and sets hasMoreData, which decides whether further load-more requests are
 * made.
 */
package com.jaldeto.hire.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.LoadMoreView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.PageSkillAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.customView.StarLinearLayout;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.StringUtils;
import utils.TitleBarClickListener;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import model.CommentBean;
import model.UserInfo;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class PageSkillActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private PageSkillAdapter skillAdapter;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, so the adapter
     * keeps working on this same instance.
     */
    private List<CommentBean> skillList = new ArrayList<>();

    /**
     * pageIndex is the 1-based page to request next; loadingMore tells the success callback to
     * append instead of replace; hasMoreData turns false once a response reports no more pages or
     * a request fails, which stops later load-more requests.
     */
    private int pageIndex = 1;
    private boolean loadingMore = false;
    private boolean hasMoreData = true;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_skill_score)
    TextView tv_skill_score;
    @BindView(R.id.starLinearLayout)
    StarLinearLayout starLinearLayout;
    private String userId;
    private UserResponse userModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_skill;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a userId, loadSkillList returns at once and the list stays empty, but the header
        // can still be filled from the UserModel extra.
        userId = getIntent().getStringExtra("userId");
        userModel = (UserResponse) getIntent().getSerializableExtra("UserModel");
        bindUserInfo();
        // The adapter must exist before loadSkillList runs, because its callbacks call methods on
        // skillAdapter.
        setupRecyclerView();
        loadSkillList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both fields makes the next success clear the list and show page one
                // again instead of appending to it.
                pageIndex = 1;
                loadingMore = false;
                loadSkillList();
            }
        });
    }

    private void setupRecyclerView() {
        skillAdapter = new PageSkillAdapter(skillList);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        skillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(skillAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        skillAdapter.setLoadMoreView(new LoadMoreView());
        skillAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page only advances while the last response reported more; for example, after
                // page 2 succeeds with more to come, this requests page 3 and its rows are
                // appended.
                if (hasMoreData) {
                    pageIndex = pageIndex + 1;
                    loadingMore = true;
                    loadSkillList();
                }
            }
        }, mRecyclerView);
    }


    private void bindUserInfo() {
        if (userModel != null) {
            UserInfo user = userModel.user;
            if (user != null) {
                ImageLoader.getInstance().load(context, user.avatar, iv_head);
                if (user.vip == 1) {
                    iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_sign.setVisibility(View.GONE);
                }
                tv_name.setText(user.name);
                // Flags are compared with exactly 1, so any other value selects the unverified
                // label here and the female icon below.
                if (user.is_real == 1) {
                    tv_author.setText("已认证");
                } else {
                    tv_author.setText("未认证");
                }
                tv_age.setText(user.age + "岁");
                if (user.sex == 1) {
                    iv_sex.setImageResource(R.mipmap.sex_man_icon);
                } else {
                    iv_sex.setImageResource(R.mipmap.sex_female_icon);
                }
            }
            // The score text uses two decimals, while the star row below uses only the whole part
            // of the same value.
            tv_skill_score.setText(StringUtils.formatDecimal(userModel.skillAvg, 2));

            // skillAvg must parse as a double or this line throws; for example, "4.7" floors to
            // 4.0, is formatted with no decimals, and is parsed to a star count of 4.
            double starNum = Math.floor(Double.valueOf(userModel.skillAvg));
            String skillAvg = StringUtils.formatDecimal(String.valueOf(starNum), 0);
            int starNumInt = Integer.valueOf(skillAvg);
            starLinearLayout.setStarNum(starNumInt);
            // When the order count is empty, the label keeps whatever text the layout gave it.
            if (!StringUtils.isEmpty(userModel.skillOrderNum)) {
                tv_order_count.setText("接单数：" + userModel.skillOrderNum);
            }

        }
    }

    /**
     * 获取技能列表
     */
    private void loadSkillList() {
        // No request is sent without a user id, so no loading dialog is shown and none of the
        // callbacks below run.
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        showLoadingDialog();
        ApiClient.getCommentList(userId, pageIndex, new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // The empty view is set only when nothing has been loaded yet; rows that are
                // already shown stay visible after a failed page.
                if (skillList.size() <= 0) {
                    skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                // A failure ends paging: the footer shows the end of the list, and hasMoreData
                // blocks load-more until a later success sets it again.
                skillAdapter.loadMoreEnd(false);
                hasMoreData = false;
            }

            @Override
            public void onFinish() {
                // Runs after either outcome to hide the dialog and stop the pull-to-refresh
                // spinner; the null check covers a view field that has already been cleared.
                dismissLoadingDialog();
                if (swipe_refresh != null) {
                    if (swipe_refresh.isRefreshing()) {
                        swipe_refresh.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onSuccess(CommentListResponse response) {
                if (response != null) {
                    // A first load or a refresh replaces the list, and the empty view is set when
                    // that first page has no rows; a load-more page is only appended.
                    if (!loadingMore) {
                        skillList.clear();
                        if (response.dataList.size() <= 0) {
                            skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    skillList.addAll(response.dataList);
                    skillAdapter.notifyDataSetChanged();

                    // hasMore decides whether the adapter keeps its load-more footer ready for the
                    // next page or marks the list as finished.
                    if (response.hasMore()) {
                        skillAdapter.loadMoreComplete();
                        hasMoreData = true;
                    } else {
                        skillAdapter.loadMoreEnd(false);
                        hasMoreData = false;
                    }

                }
            }
        });
    }
}

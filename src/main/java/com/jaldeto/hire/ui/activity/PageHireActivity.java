/*
 * Shows a user's profile header with a paged list of comments about that user. The header is
 * filled once from the "UserModel" intent extra. The comments are fetched by the "userId" extra,
 * one page per request. pageNum, isLoadingMore and hasMoreData are shared by pull-to-refresh, the
 * adapter's load-more callback and the request callbacks. They decide whether a result replaces
 * the list or is appended to it, and whether another page may be asked for.
 */
package com.jaldeto.hire.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import widget.CustomLoadMoreView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.PageHireAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.customView.StarLinearLayout;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.StringUtils2;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import model.UserInfo;
import model.CommentBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

//邀约者主页
public class PageHireActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_head)
    ImageView iv_head;  //用户头像
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;   //VIP标识
    @BindView(R.id.iv_sex)
    ImageView iv_sex;    //性别 1男
    @BindView(R.id.tv_name)
    TextView tv_name;  //用户名称
    @BindView(R.id.tv_author)
    TextView tv_author;  //用户认证状态
    @BindView(R.id.tv_age)
    TextView tv_age;   //用户年龄
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;  //用户接单数
    @BindView(R.id.tv_hire_score)
    TextView tv_hire_score;   //邀约者平均分
    @BindView(R.id.starLinearLayout)
    StarLinearLayout starLinearLayout;  //星星评分

    /**
     * Backing list handed to the adapter; it is updated in place and then followed by
     * notifyDataSetChanged, so the adapter and this field must stay the same list object.
     */
    private List<CommentBean> dataList = new ArrayList<>();
    private PageHireAdapter hireAdapter;
    private int pageNum = 1;  //页数
    /**
     * While true, a successful result is appended instead of replacing the list; only
     * pull-to-refresh sets it back to false.
     */
    private boolean isLoadingMore = false;   //是否分页加载中
    /**
     * Set after every request from the server's hasMore() answer, and set to false on any error,
     * which blocks further page increments until a later request succeeds.
     */
    private boolean hasMoreData = true;     //是否还有下一页数据

    private String userId;  //用户ID
    private UserResponse userModel;   //用户数据

    @Override
    protected int getLayoutId() {
        return R.layout.activity_page_hire;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Either extra may be absent: a null userId makes loadData do nothing, and a null
        // UserModel leaves the header as laid out.
        userId = getIntent().getStringExtra("userId");
        userModel = (UserResponse) getIntent().getSerializableExtra("UserModel");

        bindUserInfo();  //绑定用户信息
        initAdapter();   //初始化列表
        loadData();      //加载列表数据
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting again from page 1 with isLoadingMore false makes the next success clear
                // the list before adding rows.
                pageNum = 1;
                isLoadingMore = false;
                loadData();
            }
        });
    }

    /***
     * 初始化列表
     */
    private void initAdapter() {
        hireAdapter = new PageHireAdapter(dataList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        hireAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(hireAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        //添加加载更多
        hireAdapter.setLoadMoreView(new CustomLoadMoreView());
        hireAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: on page 2 with more available, pageNum becomes 3 and the result is
                // appended; once hasMoreData is false the callback does nothing.
                if (hasMoreData) {
                    pageNum++;
                    isLoadingMore = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }

    //绑定用户信息
    private void bindUserInfo() {
        if (userModel != null) {
            UserInfo user = userModel.user;
            // With a user object missing, only the avatar, VIP mark, name, verification text, age
            // and sex icon are skipped; the score and order count below are still set.
            if (user != null) {
                ImageLoader.getInstance().load(context, user.avatar, iv_head);
                if (user.vip == 1) {
                    iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    iv_vip_sign.setVisibility(View.GONE);
                }
                tv_name.setText(user.name);
                if(user.is_real==1){ //1已认证
                    tv_author.setText("已认证");
                } else {
                    tv_author.setText("未认证");
                }
                tv_age.setText(user.age+"岁");

                if (user.sex == 1) {   //性别 1男
                    iv_sex.setImageResource(R.mipmap.sex_man_icon);
                } else {
                    iv_sex.setImageResource(R.mipmap.sex_female_icon);
                }
            }
            // The average score is shown with two decimals, while the stars below use only its
            // whole part.
            tv_hire_score.setText(StringUtils2.formatDecimal(userModel.demandAvg, 2));
            if (!StringUtils2.isEmpty(userModel.demandAvg)) {
                // The average is floored (3.7 becomes 3.0) and formatted with no decimals so that
                // Integer.valueOf receives a whole-number string, giving 3 stars.
                String no_point = StringUtils2.formatDecimal(String.valueOf(Math.floor(Double.valueOf(userModel.demandAvg))), 0);
                int star = Integer.valueOf(no_point);
                starLinearLayout.setStarNum(star);
            }

            // The order count text is set only when a value is present, so otherwise the layout's
            // own text stays.
            if(!StringUtils2.isEmpty(userModel.demandOrderNum)){
                tv_order_count.setText("接单数："+userModel.demandOrderNum);
            }

        }
    }

    //加载用户列表数据
    private void loadData() {
        // Without a user id no request is made, and the refresh spinner is stopped so a
        // pull-to-refresh does not spin forever.
        if(StringUtils2.isEmpty(userId)){
            swipe_refresh.setRefreshing(false);
            return;
        }
        showLoadingDialog();
        ApiClient.getUserCommentList(userId, pageNum,new CommentListResponse(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // The empty placeholder is shown only when nothing has been loaded; rows from
                // earlier pages stay visible after an error.
                if (dataList.size() <= 0) {
                    hireAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                // Ends load-more so the adapter stops asking for pages after a failure.
                hireAdapter.loadMoreEnd(false);
                hasMoreData = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // swipe_refresh is null-checked because unbind() in the binding nulls it, and this
                // callback can arrive after that.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CommentListResponse response) {
                if (response != null) {

                    // The empty view is set only on a first-page or refresh result with no rows;
                    // an empty later page just adds nothing.
                    if (!isLoadingMore) {
                        dataList.clear();
                        if (response.dataList.size() <= 0) {
                            hireAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    dataList.addAll(response.dataList);
                    hireAdapter.notifyDataSetChanged();
                    // hasMore() decides between leaving load-more open (loadMoreComplete) and
                    // closing it (loadMoreEnd), and hasMoreData is set to match.
                    if (response.hasMore()) {
                        hireAdapter.loadMoreComplete();
                        hasMoreData = true;
                    } else {
                        hireAdapter.loadMoreEnd(false);
                        hasMoreData = false;
                    }

                }
            }
        });
    }

}

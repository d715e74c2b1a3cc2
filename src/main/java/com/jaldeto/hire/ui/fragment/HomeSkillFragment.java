/*
 * Shows a paged list of skills for one of three filters, where the first page replaces the list
 * and later pages are appended. Five triggers start a load: the first lazy load, the filter
 * buttons, pull-to-refresh, a location broadcast and the load-more footer. Every trigger sets the
 * shared page and isLoadingMore fields before it calls loadSkills, and the response callback reads
 * those fields to decide whether to replace or append. Tapping a row opens its detail screen with
 * request code 305, and a returned bean replaces that row in place. The publish buttons open the
 * publish screen only for a logged-in user.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeSkillAdapter;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.ui.activity.PublishOrderActivity;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;

import widget.CustomLoadMoreView;

import utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.SkillBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import common.UserManager;

public class HomeSkillFragment extends BaseFragment {


    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    /**
     * The adapter is built over the skills list itself, so the code changes that list and then
     * calls notifyDataSetChanged instead of passing new data to the adapter.
     */
    private HomeSkillAdapter skillAdapter;
    /**
     * This is the list the adapter shows. It is cleared and refilled but never swapped for another
     * list, so the adapter keeps seeing the same object.
     */
    private List<SkillBean> skills = new ArrayList<>();
    /**
     * Index of the row last tapped. onActivityResult uses it to put the edited bean back at the
     * same place.
     */
    private int clickedPosition;

    /**
     * The default of 3 is the same value the rb_recommend button sets, so the first lazy load
     * fetches the recommended list.
     */
    private int filterType = 3;//1关注 2附近 3推荐

    //分页
    private int page = 1;
    /**
     * False means the next successful response replaces the list; true means it is appended. Only
     * the load-more listener sets it to true.
     */
    private boolean isLoadingMore = false;
    /**
     * Gates the load-more listener. Each successful response sets it from response.hasMore(), and
     * any error clears it.
     */
    private boolean hasMore = true;

    /**
     * A location fix reloads page 1 in replace mode with the current filter. Broadcasts
     * that arrive before isPrepared are ignored.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("RECEIVER_LOCATION_SUCCESS", intent.getAction())) {
                LogUtils.log("定位广播-技能");
                if (isPrepared) {
                    LogUtils.log("定位成功,刷新技能数据");
                    page = 1;
                    isLoadingMore = false;
                    loadSkills();//定位成功后重新请求接口刷新数据
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_skill;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isLoaded) return;
        isLoaded = true;
        loadSkills();
    }

    /**
     * 加载技能列表
     */
    private void loadSkills() {
        // The loading dialog opened here is dismissed in onFinish.
        showLoadingDialog();
        // filterType and page are read when the request is built, so each caller must set them
        // before calling this method.
        ApiClient.getSkillList(filterType, page, "", new SkillListResponse(), new ApiCallback.ResultCallback<SkillListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On an error the items already shown stay in place. The empty view is added only
                // when there is nothing to show.
                if (skills.size() <= 0) {
                    skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                // After an error the footer shows its end state and hasMore stays false, so
                // load-more does nothing until a later successful response sets hasMore to true
                // again.
                skillAdapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // The bindings set swipe_refresh to null when they are cleared, so a response that
                // arrives later must check it before stopping the spinner.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SkillListResponse response) {
                if (response != null) {
                    // The empty view is checked only in replace mode. For example, a load-more
                    // that returns 0 items adds nothing and leaves the rows already shown.
                    if (!isLoadingMore) {
                        skills.clear();
                        if (response.dataList.size() <= 0) {
                            skillAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    skills.addAll(response.dataList);
                    skillAdapter.notifyDataSetChanged();
                    // loadMoreComplete lets the footer fire again on the next scroll to the end.
                    // loadMoreEnd(false) shows the end state instead.
                    if (response.hasMore()) {
                        skillAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        skillAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }
        });
    }


    @OnClick({R.id.rb_recommend, R.id.rb_focus, R.id.rb_near
            , R.id.tv_publish_hire, R.id.tv_publish_skill, R.id.iv_publish})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_hire: { //发布用工
                // A user who is not logged in gets no reaction from this click.
                if (UserManager.isLogin()) { //登录才能发布
                    startActivity(new Intent(context, PublishOrderActivity.class).putExtra("publish_type", 1));
                }
                break;
            }
            // Both publish-skill controls fall through to the same branch and open the publish
            // screen with publish_type 3.
            case R.id.tv_publish_skill: //发布技能
            case R.id.iv_publish: { //发布
                if (UserManager.isLogin()) { //登录才能发布
                    startActivity(new Intent(context, PublishOrderActivity.class).putExtra("publish_type", 3));
                }
                break;
            }
            // Each filter button starts again from page 1 in replace mode. For example, if 3 pages
            // of recommended skills are shown, tapping rb_near asks for page 1 with filter 2 and
            // replaces all of them.
            case R.id.rb_recommend: { //推荐
                filterType = 3;
                page = 1;
                isLoadingMore = false;
                loadSkills();
                break;
            }
            case R.id.rb_focus: { //我关注
                filterType = 1;
                page = 1;
                isLoadingMore = false;
                loadSkills();
                break;
            }
            case R.id.rb_near: { //附近
                filterType = 2;
                page = 1;
                isLoadingMore = false;
                loadSkills();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initBroadcastReceiver();
        // setupRecyclerView must run before any load, because every response callback uses
        // skillAdapter.
        setupRecyclerView();
        setupRefresh();
    }

    //技能详情返回的数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 305:
                    // The detail screen is expected to return the edited bean under the key
                    // "SkillBean".
                    SkillBean response = (SkillBean) data.getSerializableExtra("SkillBean");
                    // If the list has shrunk since the tap, the result is dropped. For example,
                    // with clickedPosition 5 and only 5 items after a refresh, nothing is
                    // replaced.
                    if (response != null && skills != null && skills.size() > clickedPosition) {
                        // Removing and then inserting at the same index replaces the row and keeps
                        // every other row in its place.
                        skills.remove(clickedPosition);
                        skills.add(clickedPosition, response);
                        skillAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            // This undoes the registration made in initView.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
        }
    }

    /**
     * 初始化广播
     */
    private void initBroadcastReceiver() {
        //定位
        IntentFilter filter = new IntentFilter();
        filter.addAction("RECEIVER_LOCATION_SUCCESS");
        // Through LocalBroadcastManager the receiver only hears broadcasts sent within this app's
        // process.
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, filter);
    }

    private void setupRecyclerView() {

        skillAdapter = new HomeSkillAdapter(skills);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        skillAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's bean goes to the detail screen as a Serializable extra. Request code 305
            // is the one onActivityResult matches.
            startActivityForResult(new Intent(context, SkillDetailActivity.class).putExtra("HomeSkillBean", (Serializable) skills.get(position)), 305);
            clickedPosition = position;
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(skillAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        skillAdapter.setLoadMoreView(new CustomLoadMoreView());
        // Each call to the footer listener asks for the next page in append mode. For example,
        // after page 1 it asks for page 2, but only while hasMore is true.
        skillAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                isLoadingMore = true;
                loadSkills();
            }
        }, mRecyclerView);
    }

    /**
     * 下拉刷新
     */
    private void setupRefresh() {
        // A refresh keeps the current filter and reloads page 1 in replace mode. onFinish stops
        // the spinner.
        this.swipe_refresh.setOnRefreshListener(() -> {
            page = 1;
            isLoadingMore = false;
            loadSkills();
        });
    }

}

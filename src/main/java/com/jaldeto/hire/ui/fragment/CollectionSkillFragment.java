/*
 * Lists the user's saved skills, fetching collection type "3" page by page through loadSkills. The
 * first lazy load, pull-down refresh and the adapter's cancel callback request page 1 with
 * refreshing false, which clears skillList before adding rows. Load-more raises page and sets
 * refreshing true, so its rows are appended. hasMore is set by each success and cleared by any
 * error, and it decides whether load-more sends a request.
 */
package com.jaldeto.hire.ui.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.CollectionSkillAdapter;
import com.jaldeto.hire.bean.response.SkillListResponse;
import com.jaldeto.hire.ui.activity.SkillDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.SkillBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import widget.CustomLoadMoreView;

/**
 * 技能收藏
 */

public class CollectionSkillFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter holds this same list; it is changed here and then redrawn with
     * notifyDataSetChanged.
     */
    private List<SkillBean> skillList = new ArrayList<>();
    private int page = 1;
    /**
     * True means append the next page and false means replace the list; it stays true after a
     * load-more until a reset trigger sets it false.
     */
    private boolean refreshing = false;
    private boolean hasMore = true;
    private CollectionSkillAdapter adapter;

    private void loadSkills() {
        showLoadingDialog();
        final SkillListResponse response = new SkillListResponse();
        ApiClient.getCollectionList("3", page, response, new ApiCallback.ResultCallback<SkillListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On error no rows are removed. The empty view appears only when the list has no
                // rows, and paging ends until a later success says more pages exist.
                if (skillList.size() <= 0) {
                    //显示空布局
                    adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // Runs after both success and error, so a spinner started by pull-down always
                // stops. The null check covers unbound views.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(SkillListResponse data) {
                if (data != null) {
                    if (!refreshing) {
                        skillList.clear();
                        // Only a replacing load can show the empty view; an empty later page
                        // appends nothing and ends paging through hasMore.
                        if (data.dataList.size() <= 0) {
                            //显示空布局
                            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    skillList.addAll(data.dataList);
                    adapter.notifyDataSetChanged();
                    if (data.hasMore()) {
                        adapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        adapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new CollectionSkillAdapter(skillList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击跳转技能详情页面
                startActivity(new Intent(mContext, SkillDetailActivity.class).putExtra("HomeSkillBean", (Serializable) skillList.get(position)));
            }
        });
        // Reloads from page 1 and replaces the list.
        adapter.setCancelListener(new CollectionSkillAdapter.OnCancelSkillListener() {
            @Override
            public void onCancel() {
                //重新刷新列表数据
                page = 1;
                refreshing = false;
                loadSkills();
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with page 1 shown and hasMore true, reaching the end requests page 2
                // and appends it. With hasMore false, no request is made.
                if (hasMore) {
                    page++;
                    refreshing = true;
                    loadSkills();
                }
            }
        }, mRecyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (!isLoaded) {
            // Runs the first fetch only on the first lazy load.
            isLoaded = true;
            loadSkills();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_skill;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupRecyclerView();
        // Both setup steps use the bound views, and swipe_refresh is used without a null check.
        setupRefresh();
    }

    private void setupRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                page = 1;
                refreshing = false;
                loadSkills();
            }
        });
    }
}

/*
 * Shows a paged, lazily loaded list of posts for the circle whose id arrives in the fragment
 * arguments. loadCircles is the only request path. onLazyLoad fetches the first page once, the
 * adapter's load-more listener appends later pages, and setReloadListener starts again from page
 * 1. page, refreshing and hasMore are shared between these triggers and the callbacks; refreshing
 * true means the response is appended rather than replacing circleList. Tapping a row opens a
 * detail screen for result, and the bean it returns replaces the tapped row in place.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;

import utils.StringUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.CircleBean;

import listener.LikeActionCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;
import widget.CustomLoadMoreView;

public class CircleDynamicRecommFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private String circleId;
    private List<CircleBean> circleList = new ArrayList<>();
    private HomeCircleAdapter adapter;
    /**
     * One-based page number sent with each request; it is raised before a load-more call and
     * lowered again if that call fails.
     */
    private int page = 1;
    /**
     * Despite its name, true means the pending request is a load-more whose rows are appended, and
     * false means a page-1 load that clears circleList first. It stays true after a load-more
     * until setReloadListener resets it.
     */
    private boolean refreshing = false;
    /**
     * Gates the load-more listener and is set from data.hasMore() on each success.
     */
    private boolean hasMore = true;
    /**
     * Index of the row last opened, so onActivityResult can put the edited bean back in the same
     * slot.
     */
    private int clickedPosition;
    /**
     * Once set through setReloadListener, it is told in onFinish when each request ends, whether
     * it succeeded or failed.
     */
    private LikeActionCallback listener;


    private void loadCircles() {
        final CircleListResponse response = new CircleListResponse();
        // With no circle id no request is made, so neither the loading dialog nor the listener's
        // onComplete happens.
        if (!StringUtils2.isEmpty(circleId)) {
            showLoadingDialog();
            ApiClient.getCircleDynamicList(circleId, 3, page, "", response, new ApiCallback.ResultCallback<CircleListResponse>() {
                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    // A failed load-more rolls the page back and shows the retry footer; a failed
                    // first-page request turns off load-more until a later success with a next page.
                    if (refreshing) {
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        hasMore = false;
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }

                @Override
                public void onSuccess(CircleListResponse data) {
                    if (data != null) {
                        // A page-1 result replaces the list, and the empty view is attached only
                        // when that page has no rows. For example, page 1 with 0 rows shows
                        // pub_view_empty, while an empty page 3 just appends nothing.
                        if (!refreshing) {
                            circleList.clear();
                            if (data.dataList.size() <= 0) {
                                //显示空布局
                                adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                            }
                        }
                        circleList.addAll(data.dataList);
                        // The adapter holds circleList itself, so changes to that list show only
                        // after this notify.
                        adapter.notifyDataSetChanged();
                        if (data.hasMore()) {
                            adapter.loadMoreComplete();
                            hasMore = true;
                        } else {
                            // Puts the footer in its end state; hasMore=false also stops the
                            // listener from sending more requests.
                            adapter.loadMoreEnd(false);
                            hasMore = false;
                        }
                    }
                }
            });
        }
    }

    private void setupRecyclerView() {
        adapter = new HomeCircleAdapter(circleList, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击圈子，进入圈子详情
                Intent intent = new Intent(mContext, CircleDetailSingleActivity.class);
                intent.putExtra("CircleBean", (Serializable) circleList.get(position));
                // Request code 305 must match the case in onActivityResult.
                startActivityForResult(intent, 305);
                clickedPosition = position;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 1 loads with more data, reaching the end sets page to 2 and
                // refreshing to true, so page 2's rows are appended. If that request fails,
                // onError sets page back to 1.
                if (hasMore) {
                    page++;
                    refreshing = true;
                    loadCircles();
                }
            }
        }, mRecyclerView);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded comes from BaseFragment, so the first page is requested only on the first lazy
        // load.
        if (!isLoaded) {
            isLoaded = true;
            loadCircles();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The fragment must be created with an arguments bundle, which is read here before the
        // list is set up.
        circleId = getArguments().getString("circle_id");
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 305:
                    CircleBean bean = (CircleBean) data.getSerializableExtra("CircleBean");
                    if (bean != null) {
                        // The bounds check keeps a position that no longer exists from throwing;
                        // the returned bean takes the old row's slot.
                        if (circleList != null && circleList.size() > clickedPosition) {
                            circleList.remove(clickedPosition);
                            circleList.add(clickedPosition, bean);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }
    }

    private void setupListeners() {

    }

    /**
     * Resets to page 1 in replace mode and loads at once, so the list is rebuilt and the new
     * listener hears onComplete when this request ends.
     */
    public void setReloadListener(LikeActionCallback listener) {
        this.listener = listener;
        this.page = 1;
        this.refreshing = false;
        loadCircles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle_dynamic;
    }
}

/*
 * Shows a paged list of notifications with pull-to-refresh and load-more, and opens a detail
 * screen for a tapped row. initView sends the first request, then builds the adapter over mItems
 * seeded with ten blank NotifyBean placeholders. loadData then replaces or appends rows depending
 * on mLoadingMore. A placeholder is told apart from a real row by its null time, which both the
 * tap handler and the error handler check.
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
import com.jaldeto.hire.adapter.MessageNotifyAdapter;
import com.jaldeto.hire.bean.response.NotifyListResponse;
import com.jaldeto.hire.bean.response.PageRequest;
import com.jaldeto.hire.ui.activity.NotifyDetailActivity;

import java.util.ArrayList;
import java.util.List;

import widget.CustomLoadMoreView;

import base.BaseFragment;

import model.NotifyBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class MessageNotifyFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private MessageNotifyAdapter mAdapter;
    /**
     * The adapter holds this same instance, so it is only changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<NotifyBean> mItems = new ArrayList<>();

    private int mPage = 1;

    //是否正在加载更多
    private boolean mLoadingMore = false;

    //是否有更多数据
    private boolean mHasMore = true;

    private void loadData() {
        showLoadingDialog();


        // mLoadingMore is read when the answer arrives, not when the request is sent, so it
        // decides replace or append at that moment.
        ApiClient.getMessageList("4", String.valueOf(mPage), "", "", new PageRequest(), new ApiCallback.ResultCallback<NotifyListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // A failed first load or refresh still drops the blank placeholders, which have no time.
                if (!mLoadingMore && mItems.size() > 0 && mItems.get(0).time == null) {
                    mItems.clear();
                    mAdapter.notifyDataSetChanged();
                }
                // This is checked after the placeholders are removed, so a failed first load ends
                // on the empty view instead of ten blank rows.
                if (mItems.size() <= 0) {
                    mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
                // A failure closes load-more. Scrolling stops asking for pages until a refresh
                // succeeds and reports more.
                mAdapter.loadMoreEnd(false);
                mHasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(NotifyListResponse response) {
                if (response == null)return;
                // Replace mode also drops the ten placeholders on the first success. For example,
                // if page 1 comes back with 0 rows, mItems ends empty and the empty view is shown.
                if (!mLoadingMore) {
                    mItems.clear();
                    if (response.dataList.size() <= 0) {
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                }
                mItems.addAll(response.dataList);
                mAdapter.notifyDataSetChanged();
                // The footer either offers the next page or shows the end state, and mHasMore
                // records the same choice for the load-more guard.
                if (response.hasMore()) {
                    mAdapter.loadMoreComplete();
                    mHasMore = true;
                } else {
                    mAdapter.loadMoreEnd(false);
                    mHasMore = false;
                }
            }
        });
    }

    private void setupRecyclerView() {
        initPlaceholders();
        mAdapter = new MessageNotifyAdapter(mItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The blank placeholders have no time for the detail to show.
                if (mItems.get(position).time != null) {
                    // The bean goes to the detail screen under the key NotifyBean, and that screen
                    // has to read it back with the same key.
                    startActivity(new Intent(mContext, NotifyDetailActivity.class).putExtra("NotifyBean", mItems.get(position)));
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages advance only while the last answer reported more, and mLoadingMore makes
                // the next success append.
                if (mHasMore) {
                    mPage++;
                    mLoadingMore = true;
                    loadData();
                }
            }
        }, mRecyclerView);
    }

    private void initPlaceholders() {
        for (int i = 0; i < 10; i++) {
            mItems.add(new NotifyBean());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        loadData();
        setupRecyclerView();
        setupRefresh();
    }

    private void setupRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts over at page 1 in replace mode, so the success handler clears
                // mItems before it adds rows.
                mPage = 1;
                mLoadingMore = false;
                loadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notify;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}

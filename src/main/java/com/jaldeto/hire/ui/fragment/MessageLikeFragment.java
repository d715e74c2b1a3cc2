/*
 * Shows a paged list of like messages with pull-to-refresh and load-more. initView sends the first
 * request, then builds the adapter over mItems, which starts with ten blank LikeBean placeholders,
 * then installs the refresh listener. loadData is the one request path. mPage chooses the page,
 * and mLoadingMore decides whether a success replaces mItems or appends to it. Refresh resets both
 * to page 1 in replace mode, and load-more moves to the next page only while mHasMore is set.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.MessageLikeAdapter;
import com.jaldeto.hire.bean.response.LikeListResponse;
import com.jaldeto.hire.bean.response.PageRequest;

import java.util.ArrayList;
import java.util.List;

import widget.CustomLoadMoreView;

import base.BaseFragment;

import model.LikeBean;

import common.OrderType;
import common.UserManager;
import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class MessageLikeFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private MessageLikeAdapter mAdapter;
    /**
     * The adapter is built on this same list instance, so it must be changed in place and never
     * reassigned, or notifyDataSetChanged would show nothing new.
     */
    private List<LikeBean> mItems = new ArrayList<>();

    /**
     * The page sent with the next request. It starts at 1, and refresh sets it back to 1.
     */
    private int mPage = 1;

    //是否正在加载更多
    private boolean mLoadingMore = false;

    //是否有更多数据
    private boolean mHasMore = true;

    private void loadData() {
        showLoadingDialog();
        ApiClient.getMessageList("2", String.valueOf(mPage), "", "", new PageRequest(), new ApiCallback.ResultCallback<LikeListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On failure the rows already shown stay. The empty view is set only when there
                // are no rows, and load-more is closed so scrolling does not keep asking for the
                // failing page.
                if (mItems.size() <= 0) {
                    mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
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
            public void onSuccess(LikeListResponse response) {
                if (response == null)return;
                // A first load or refresh replaces the rows, and a load-more appends them. For
                // example, after page 1 returns 20 rows, scrolling asks for page 2 with
                // mLoadingMore true, so its rows follow those 20. This clear is also what removes
                // the placeholders on the first success.
                if (!mLoadingMore) {
                    mItems.clear();
                    if (response.dataList.size() <= 0) {
                        mAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                }
                mItems.addAll(response.dataList);
                mAdapter.notifyDataSetChanged();
                // Shown means read: the tab's badge is cleared, as the fans and like screens do.
                UserManager.clearBadge(mContext, OrderType.LIKE);
                // hasMore decides whether the footer offers another page or shows the end state,
                // and mHasMore copies it for the load-more listener.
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
        // The placeholders go in before the adapter is created, so the first layout shows ten
        // blank rows until a successful response clears them.
        initPlaceholders();
        mAdapter = new MessageLikeAdapter(mItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once a response or error has reported no more data, further scroll triggers send
                // nothing.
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
            mItems.add(new LikeBean());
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
                // Refresh returns to page 1 in replace mode. mHasMore is not reset here; the next
                // response or error sets it again.
                mPage = 1;
                mLoadingMore = false;
                loadData();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // This layout is shared with the notify screen, and it must provide the recyclerView and
        // swipe_refresh ids that the binding requires.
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

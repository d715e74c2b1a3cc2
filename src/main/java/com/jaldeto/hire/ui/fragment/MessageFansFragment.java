/*
 * Shows the fans messages list with pull-to-refresh and paging, and clears the fans badge whenever
 * a page arrives. initView fills the list with three empty FanItem placeholders, builds the
 * adapter on the fans RecyclerView, hooks up refresh and then sends the first request. Refresh
 * resets to page 1 in replace mode, while load-more advances page and appends, gated by hasMore.
 * Only the fans list is set up by this code.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.MessageFansAdapter;
import com.jaldeto.hire.bean.response.FansListResponse;
import com.jaldeto.hire.bean.response.PageRequest;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.FanItem;

import listener.CancelLikeListener;

import common.OrderType;
import common.UserManager;
import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import widget.CustomLoadMoreView;

public class MessageFansFragment extends BaseFragment {


    @BindView(R.id.recyclerView_fans)
    RecyclerView mRecyclerViewFans;

    @BindView(R.id.recyclerView_recommend)
    RecyclerView mRecyclerViewRec;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private MessageFansAdapter adapter;
    private List<FanItem> items = new ArrayList<>();

    private int page = 1;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;

    private void loadFans() {
        showLoadingDialog();
        // The type names the tab ("1"); the page goes as a string; the last two arguments are always empty strings here.
        ApiClient.getMessageList("1", String.valueOf(page), "", "", new PageRequest(), new ApiCallback.ResultCallback<FansListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Any entries, including the three placeholders, keep the empty view from being
                // set.
                if (items.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // swipe_refresh is null after unbind, so it is checked before the spinner is
                // stopped.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(FansListResponse response) {
                if (response != null) {
                    // On page 1 or a refresh, the placeholders or old entries are cleared before
                    // the new page is added.
                    if (!isLoadingMore) {
                        items.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    items.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
                    // Shown means read: the tab's badge is cleared, as the fans and like screens do.
                    UserManager.clearBadge(context, OrderType.FANS);
                    // A response that reports more pages re-arms load-more; otherwise the list is
                    // marked ended and hasMore stops further requests.
                    if (response.hasMore()) {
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

    private void initRecyclerView() {
        fillPlaceholders();
        adapter = new MessageFansAdapter(items, new CancelLikeListener() {
            @Override
            public void onCancelLike() {
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The adapter, layout manager and load-more listener all attach to the fans list.
        mRecyclerViewFans.setLayoutManager(layoutManager);
        mRecyclerViewFans.setAdapter(adapter);
        mRecyclerViewFans.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so from page 1 the first load-more asks for
                // page 2.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadFans();
                }
            }
        }, mRecyclerViewFans);

    }

    private void fillPlaceholders() {
        // Three placeholders fill the list until the first successful response clears them.
        for (int i = 0; i < 3; i++) {
            FanItem fanItem = new FanItem();
            items.add(fanItem);
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);

        initRecyclerView();
        setupSwipeRefresh();
        // The request is sent after the adapter is built, so its callbacks find the adapter ready.
        loadFans();
    }

    private void setupSwipeRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 in replace mode; hasMore is left for the response to
                // set.
                page = 1;
                isLoadingMore = false;
                loadFans();
            }
        });
    }


    @OnClick(R.id.tv_like_all)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_like_all:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_fans;
    }

    /**
     * Loading here is started by initView and by refresh, not by lazy load.
     */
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

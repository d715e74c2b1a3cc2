/*
 * Shows the comment messages list with pull-to-refresh and paging. initView starts the first
 * request, then fills the list with ten empty CommentBean placeholders, builds the adapter and
 * hooks up refresh; the first success or error replaces or clears those placeholders. Refresh
 * resets to page 1 in replace mode, while the load-more listener advances page and appends.
 * hasMore gates further pages, and hasLoaded records whether any response has arrived.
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
import com.jaldeto.hire.adapter.MessageCommentAdapter;
import com.jaldeto.hire.bean.response.CommentListResponse;
import com.jaldeto.hire.bean.response.PageRequest;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.CommentBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import widget.CustomLoadMoreView;

public class MessageCommentFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;

    private MessageCommentAdapter adapter;

    private List<CommentBean> comments = new ArrayList<>();

    private int page = 1;
    private boolean isLoadingMore = false;
    private boolean hasMore = true;
    /**
     * hasLoaded turns true on the first non-null response and never goes back, which tells onError
     * whether placeholders may still be in the list.
     */
    private boolean hasLoaded = false;

    private void loadComments() {
        showLoadingDialog();
        // The type names the tab ("3"); the page goes as a string; the last two arguments are always empty strings here.
        ApiClient.getMessageList("3", String.valueOf(page), "", "", new PageRequest(), new ApiCallback.ResultCallback<CommentListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // An error before any success removes the ten placeholders so the empty view shows.
                if (!hasLoaded) {
                    comments.clear();
                    adapter.notifyDataSetChanged();
                }
                // The empty view is shown only when nothing is left after the placeholders are
                // cleared; an error on a later page keeps the entries already loaded.
                if (comments.size() <= 0) {
                    adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                adapter.loadMoreEnd(false);
                hasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // swipe_refresh is null once the views are unbound, so it is checked before the
                // spinner is stopped.
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CommentListResponse response) {
                if (response != null) {
                    hasLoaded = true;
                    // On page 1 or a refresh, the placeholders or old entries are cleared before
                    // the new page is added.
                    if (!isLoadingMore) {
                        comments.clear();
                        if (response.dataList.size() <= 0) {
                            adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    comments.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
                    // A response that reports more pages re-arms load-more; otherwise the list is
                    // marked ended and hasMore blocks further requests.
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

    /**
     * The placeholders go in before the adapter is created, so it starts out with ten rows.
     */
    private void initRecyclerView() {
        fillPlaceholders();
        adapter = new MessageCommentAdapter(comments);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request, so from page 1 the first load-more asks for
                // page 2.
                if (hasMore) {
                    page++;
                    isLoadingMore = true;
                    loadComments();
                }
            }
        }, mRecyclerView);
    }
    private void fillPlaceholders() {
        for (int i = 0; i < 10; i++) {
            CommentBean commentBean = new CommentBean();
            comments.add(commentBean);
        }
    }



    @Override
    protected void initView(View view) {
        super.initView(view);
        // loadComments runs before the adapter and placeholders exist; its callbacks touch adapter
        // and comments, which initRecyclerView sets up next.
        loadComments();
        initRecyclerView();
        setupSwipeRefresh();
        }

    private void setupSwipeRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh returns to page 1 in replace mode; hasMore is left for the response to
                // set.
                page=1;
                isLoadingMore = false;
                loadComments();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_notify;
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

/*
 * Shows the user's blacklist page by page and lets each entry be removed. initData requests page 1
 * through ApiClient.getBlacklist; each answer is appended to users, the list the adapter displays,
 * and a load-more request increments page and asks again. removeFromBlacklist calls the server
 * and, on success only, tells the callback; the callback built in initRecyclerView deletes the
 * matching rows from users and shows the empty view once none remain. initRecyclerView must run
 * before any answer arrives, since both the success and error paths use adapter.
 */
package com.jaldeto.hire.ui.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.BlacklistAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.bean.response.BlacklistResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import model.BlacklistUser;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 类说明：黑名单，列出拉黑的用户，可逐个取消拉黑
 */
public class BlacklistActivity extends BaseActivity {

    /**
     * Told when the server has taken a user off the blacklist. A failure is only shown as a toast.
     */
    public interface BlacklistAdapterCallback {
        /**
         * Gets the id passed to removeFromBlacklist, so it can match rows by BlacklistUser.id.
         */
        void onRemoved(String userId);
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BlacklistAdapter adapter;
    /**
     * Backing list handed to the adapter, changed in place.
     */
    private List<BlacklistUser> users = new ArrayList<>();
    /**
     * The page to ask for next; starts at 1 and is raised before each load-more request.
     */
    private int page = 1;

    /**
     * Asks the server to take the user off the blacklist and reports success to the callback.
     */
    public static void removeFromBlacklist(final String userId, final BlacklistAdapterCallback callback) {
        // Only onSuccess is overridden here, so a failure goes to the ResultCallback's own
        // handling and the callback is not told; a null callback makes the call fire-and-forget.
        ApiClient.removeFromBlacklist(userId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (callback != null) {
                    callback.onRemoved(userId);
                }
            }
        });
    }

    /**
     * Installs the empty layout on the adapter; it is called whenever users turns out empty after
     * a change.
     */
    private void showEmptyView() {
        adapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
    }

    private void initRecyclerView() {
        adapter = new BlacklistAdapter(users, new BlacklistAdapterCallback() {
            @Override
            public void onRemoved(String userId) {
                // Drops the row of the removed user.
                Iterator<BlacklistUser> it = users.iterator();
                // Removes every row whose id matches, so duplicate entries of the same user all
                // go; a userId that matches nothing leaves the list as it was.
                while (it.hasNext()) {
                    if (userId.equals(it.next().id)) {
                        it.remove();
                    }
                }
                // users is the adapter's own backing list, so after removing from it in place the
                // adapter only needs telling that the data changed.
                adapter.notifyDataSetChanged();
                if (users.isEmpty()) {
                    showEmptyView();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the answer appends the next page, e.g. after
                // page 1 this asks for page 2.
                page++;
                requestBlacklist();
            }
        }, recyclerView);
    }

    private void requestBlacklist() {
        showLoadingDialog();
        // Each answer is appended, never replacing users, so the first call from initData and
        // every later load-more build one growing list.
        ApiClient.getBlacklist(page, new BlacklistResponse(), new ApiCallback.ResultCallback<BlacklistResponse>() {
            @Override
            public void onSuccess(BlacklistResponse response) {
                // A null answer or null dataList changes nothing: no rows, no empty view and no
                // load-more state update.
                if (response != null && response.dataList != null) {
                    users.addAll(response.dataList);
                    adapter.notifyDataSetChanged();
                    if (users.isEmpty()) {
                        showEmptyView();
                    }
                    // hasMore is page < totalPage, e.g. page 2 of 3 marks this load complete so
                    // paging can continue, while page 3 of 3 ends it.
                    if (response.hasMore()) {
                        adapter.loadMoreComplete();
                    } else {
                        // Ends paging; with false the adapter keeps its end-of-list footer rather
                        // than hiding it.
                        adapter.loadMoreEnd(false);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // The empty view appears only if nothing was loaded earlier; rows from earlier
                // pages stay on screen.
                if (users.isEmpty()) {
                    showEmptyView();
                }
                // Any failure ends paging for this screen, so no further load-more request
                // follows.
                adapter.loadMoreEnd(false);
            }

            @Override
            public void onFinish() {
                // Closes the loading dialog that requestBlacklist opened, on success or error
                // alike.
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blacklist;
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
    }

    @Override
    protected void initView() {
        super.initView();
        // Builds the adapter that the first request, started from initData, writes into.
        initRecyclerView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the first page load with page still 1.
        requestBlacklist();
    }
}

/*
 * Shows a paged list of one user's circle posts, where the first page replaces the list and later
 * pages are appended. Three triggers start a load: the first lazy load, each setLoadListener call
 * (which restarts at page 1) and the load-more footer. A failed load-more moves the page back and
 * marks the footer as failed. Any other failure stops paging. Tapping a post opens its detail
 * screen with request code 305, and a returned bean replaces that post in place. The listener is
 * notified in onFinish.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;

import widget.CustomLoadMoreView;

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

public class InfoDynamicFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter is built over the circles list, so the list is changed and then
     * notifyDataSetChanged is called.
     */
    private HomeCircleAdapter circleAdapter;
    /**
     * Index of the post last tapped. It is used when the detail screen returns a result.
     */
    private int clickedPosition;

    /**
     * Read from the arguments in initView. loadCircles does nothing while it is empty.
     */
    private String userId;

    private List<CircleBean> circles = new ArrayList<>();

    //分页
    private int page = 1;
    /**
     * False means the next successful response replaces the list; only the load-more listener sets
     * it to true, and then the response is appended.
     */
    private boolean isLoadingMore = false;
    /**
     * Cleared on a first-page failure or on the last page. Load-more does nothing while it is false.
     */
    private boolean hasMore = true;
    /**
     * Notified through onComplete in onFinish after each circle request.
     */
    private LikeActionCallback loadListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_dynamic;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Only the first lazy load fetches. Later calls return here.
        if (isLoaded) return;
        isLoaded = true;
        loadCircles();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        userId = getArguments().getString("userId");
        setupRecyclerView();
        initExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 305: //圈子详情返回的数据
                    CircleBean response = (CircleBean) data.getSerializableExtra("CircleBean");
                    // If the list has shrunk since the tap, the result is dropped. For example,
                    // with clickedPosition 4 and only 3 posts, nothing is replaced.
                    if (response != null && circles != null && circles.size() > clickedPosition) {
                        // Removing and then inserting at the same index keeps every other post in
                        // its place.
                        circles.remove(clickedPosition);
                        circles.add(clickedPosition, response);
                        circleAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public void setLoadListener(LikeActionCallback loadListener) {
        this.loadListener = loadListener;
        // Each call reloads page 1 in replace mode and reports back through the listener.
        page = 1;
        isLoadingMore = false;
        loadCircles();
    }

    private void setupRecyclerView() {
        //圈子列表
        circleAdapter = new HomeCircleAdapter(circles, false);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        circleAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The post's bean goes to the detail screen under the key "CircleBean", and the detail
            // screen returns it under the same key.
            startActivityForResult(new Intent(context, CircleDetailSingleActivity.class).putExtra("CircleBean", (Serializable) circles.get(position)), 305);
            clickedPosition = position;
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(circleAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        // With this set, changes to the adapter's contents do not cause the RecyclerView to
        // measure its own size again.
        mRecyclerView.setHasFixedSize(true);
        circleAdapter.setLoadMoreView(new CustomLoadMoreView());
        circleAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                // The page number goes up before the request and is rolled back if the load-more fails.
                page++;
                isLoadingMore = true;
                loadCircles();
            }
        }, mRecyclerView);
    }

    private void loadCircles() {
        // Returning here skips the loading dialog and the request, so onFinish and onComplete do
        // not run.
        if (StringUtils2.isEmpty(userId)) return;
        showLoadingDialog();
        ApiClient.getUserCircleList(userId, page, new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (circles.size() <= 0) {
                }
                // A failed load-more puts the footer in its failed state so the page can be retried;
                // any other failure stops paging.
                if (isLoadingMore) {
                    // For example, if a request for page 3 fails, page goes back to 2, so retrying
                    // from the footer asks for page 3 again.
                    page--;
                    circleAdapter.loadMoreFail();
                } else {
                    // After a failed first page, load-more does nothing until a later successful
                    // response sets hasMore to true again.
                    hasMore = false;
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (loadListener != null) {
                    loadListener.onComplete();
                }
            }

            @Override
            public void onSuccess(CircleListResponse response) {
                if (response != null) {
                    if (!isLoadingMore) { //第一页清除数据
                        circles.clear();
                        // The empty view is added only when the first page comes back empty. An
                        // empty later page only ends paging.
                        if (response.dataList.size() <= 0) {
                            View view = LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null);
                            circleAdapter.setEmptyView(view);
                        }
                    }
                    circles.addAll(response.dataList);
                    circleAdapter.notifyDataSetChanged();
                    // loadMoreComplete lets the footer fire again. loadMoreEnd(false) shows the
                    // end state, and with hasMore false the listener stops asking.
                    if (response.hasMore()) {
                        circleAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        circleAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initExtras() {
    }
}

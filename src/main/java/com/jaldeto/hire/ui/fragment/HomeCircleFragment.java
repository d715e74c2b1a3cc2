/*
 * Shows the home circle tab: a horizontal strip of circles above a paged, pull-to-refresh list of
 * dynamics, both filled through ApiClient. initView registers the location receiver and builds the
 * grid, the list and the refresh listener. onLazyLoad does the first load once. Swipe refresh, the
 * location broadcast and the three tab buttons set pageNumber to 1 and loadingMore to false before
 * calling loadDynamics. The callbacks share the paging state (pageNumber, loadingMore, hasMore),
 * which decides whether a response replaces or extends dynamicList. Opening a dynamic records
 * clickedPosition, so onActivityResult can put the returned item back in the same slot.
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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeCircleAdapter;
import com.jaldeto.hire.bean.response.CircleListResponse;
import com.jaldeto.hire.ui.activity.CircleDetailActivity;
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.CircleListActivity;
import com.jaldeto.hire.ui.activity.CirclePublishDynamicActivity;

import widget.CustomLoadMoreView;

import utils.LogUtils;
import utils.ScreenUtils;
import utils.StringUtils;

import adapter.CircleGridAdapter;

import base.BaseFragment;

import model.CircleBean;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import java.util.ArrayList;
import java.util.List;

public class HomeCircleFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.custom_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;
    @BindView(R.id.ll_circle)
    LinearLayout ll_circle;
    @BindView(R.id.layout_circle)
    HorizontalScrollView layout_circle;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * gridAdapter is built over circleList itself, so the list is changed in place and the adapter
     * notified; it is never reassigned.
     */
    private CircleGridAdapter gridAdapter;
    private HomeCircleAdapter circleAdapter;
    /**
     * Backs circleAdapter: the first page clears it, and later pages are appended to it.
     */
    private List<CircleBean> dynamicList = new ArrayList<>();
    private List<CircleBean> circleList = new ArrayList<>();
    //定位广播
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("RECEIVER_LOCATION_SUCCESS", action)) {
                LogUtils.log("定位广播-动态");
                // Broadcasts that arrive before isPrepared is set are ignored; the first load then
                // comes from onLazyLoad.
                if (isPrepared) {
                    LogUtils.log("定位成功,刷新动态数据");
                    // Back to page 1 in replace mode, so the response clears dynamicList instead
                    // of appending to it.
                    pageNumber = 1;
                    loadingMore = false;
                    loadCircles();
                    loadDynamics();
                }
            }
        }
    };
    /**
     * Set in OnClick: 1 for follow, 2 for nearby, 3 for recommend; the default 3 matches the
     * recommend tab.
     */
    private int tabType = 3;
    private int pageNumber = 1;
    /**
     * Set true by a load-more request, which makes onSuccess append; the refresh paths set it back
     * to false.
     */
    private boolean loadingMore = false;
    /**
     * Taken from the last response's hasMore(), and forced false on any error. It stays false
     * until a later successful response reports more pages.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_circle;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // isLoaded makes the lazy load fetch only once; later updates come from refresh, tab
        // clicks or the location broadcast.
        if (!isLoaded) {
            isLoaded = true;
            loadCircles();
            loadDynamics();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Registered through LocalBroadcastManager, so only broadcasts sent in-process through the
        // same manager arrive; onDestroy unregisters it.
        IntentFilter intent = new IntentFilter("RECEIVER_LOCATION_SUCCESS");
        LocalBroadcastManager.getInstance(context).registerReceiver(locationReceiver, intent);
        initGridView();
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 305 is the request code used when a list item opens CircleDetailSingleActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 305) {
            CircleBean bean = (CircleBean) data.getSerializableExtra("CircleBean");
            if (bean != null) {
                // The size check skips the swap if the list shrank while the detail screen was
                // open. For example, clickedPosition 4 with a 3-item list leaves the list as it
                // is.
                if (dynamicList != null && dynamicList.size() > clickedPosition) {
                    dynamicList.remove(clickedPosition);
                    dynamicList.add(clickedPosition, bean);
                    circleAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(locationReceiver);
        }
    }

    /**
     * 查询社群列表
     */
    private void loadCircles() {
        // onFinish is empty because this request shows no loading dialog; that dialog belongs to
        // loadDynamics only.
        ApiClient.getCircleList(0, 1, "", new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(CircleListResponse res) {
                if (null != res) {
                    // The whole strip is replaced by the response, and the grid is then resized to
                    // the new count.
                    circleList.clear();
                    circleList.addAll(res.dataList);
                    gridAdapter.notifyDataSetChanged();
                    updateGridLayout();
                    // An empty result hides the whole strip rather than leaving a blank row.
                    if (null == circleList || circleList.size() == 0) {
                        layout_circle.setVisibility(View.GONE);
                    } else {
                        layout_circle.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On error the strip is emptied and hidden; items from an earlier load are not
                // kept.
                circleList.clear();
                gridAdapter.notifyDataSetChanged();
                updateGridLayout();
                if (null == circleList || circleList.size() == 0) {
                    layout_circle.setVisibility(View.GONE);
                } else {
                    layout_circle.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        // The swipe indicator is turned off in loadDynamics' onFinish, not here.
        swipe_refresh.setOnRefreshListener(() -> {
            pageNumber = 1;
            loadingMore = false;
            loadCircles();
            loadDynamics();
        });
    }

    /**
     * 初始化GridView
     */
    private void initGridView() {
        gridAdapter = new CircleGridAdapter(context, circleList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes circleList directly, because the grid adapter shares that list.
                startActivity(new Intent(context, CircleDetailActivity.class).putExtra("CircleBean", circleList.get(position)));
            }
        });
        updateGridLayout();
    }

    /**
     * 更新GridView布局
     */
    private void updateGridLayout() {
        // Lays the grid out as one row with a column per circle, so it scrolls sideways. Each
        // column gets a quarter of the screen width minus 50dp, and the height is 10/11 of the
        // column width. With allWidth 1000px, columnSpace 30px and 3 circles: columnWidth 250,
        // height 227, gridWidth 3*250 + 2*30 = 810.
        int allCount = circleList.size();
        int columnSpace = StringUtils.dpToPx(context, 10f);
        int columnsCount = 4;
        int allWidth = ScreenUtils.getScreenWidth(context) - StringUtils.dpToPx(context, 50f);
        int columnWidth = allWidth / columnsCount;
        int columnHeight = columnWidth * 10 / 11;
        int gridWidth = allCount * columnWidth + (allCount - 1) * columnSpace;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(gridWidth, columnHeight);
        gridView.setLayoutParams(linearParams);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps each column at exactly columnWidth instead of spreading the columns to
        // fill gridWidth.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(allCount);
    }

    private void initRecyclerView() {
        circleAdapter = new HomeCircleAdapter(dynamicList, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        circleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, CircleDetailSingleActivity.class);
                intent.putExtra("CircleBean", dynamicList.get(position));
                // The result arrives later through onActivityResult, by which point
                // clickedPosition holds this position.
                startActivityForResult(intent, 305);
                clickedPosition = position;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(circleAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        circleAdapter.setLoadMoreView(new CustomLoadMoreView());
        circleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When hasMore is false, pageNumber is not advanced. After page 2 reports more
                // pages, the next request asks for page 3.
                if (hasMore) {
                    pageNumber++;
                    loadingMore = true;
                    loadDynamics();
                }
            }
        }, mRecyclerView);
    }

    /**
     * 后台查询
     */
    private void loadDynamics() {
        // The dialog is shown for every dynamics request, including load-more, and is dismissed in
        // onFinish.
        showLoadingDialog();
        ApiClient.getCircleDynamicList("", tabType, pageNumber, "", new CircleListResponse(), new ApiCallback.ResultCallback<CircleListResponse>() {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // The view binding's unbind sets swipe_refresh to null, so a response that arrives
                // after the view is gone must check for it.
                if (null != swipe_refresh && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(CircleListResponse res) {
                if (null != res) {
                    if (!loadingMore) {
                        dynamicList.clear();
                        // The empty view is set only when the first page comes back empty.
                        if (res.dataList.size() <= 0) {
                            circleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    dynamicList.addAll(res.dataList);
                    circleAdapter.notifyDataSetChanged();
                    // loadMoreComplete lets the adapter ask for the next page. loadMoreEnd(false)
                    // marks the end of the list and keeps the end view shown.
                    if (res.hasMore()) {
                        circleAdapter.loadMoreComplete();
                        hasMore = true;
                    } else {
                        circleAdapter.loadMoreEnd(false);
                        hasMore = false;
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // Items already shown stay on error; the empty view appears only if there are
                // none, and paging stops.
                if (dynamicList.size() <= 0) {
                    circleAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                circleAdapter.loadMoreEnd(false);
                hasMore = false;
            }
        });
    }

    /**
     * Index into dynamicList of the last opened dynamic, read by onActivityResult.
     */
    private int clickedPosition;

    @OnClick({R.id.iv_publish, R.id.tv_more, R.id.rb_focus, R.id.rb_recommend, R.id.rb_near})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish:
                // A tap on publish does nothing when no user is logged in.
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, CirclePublishDynamicActivity.class));
                }
                break;
            case R.id.rb_focus:
                //关注
                tabType = 1;
                // The tab buttons reload only the dynamics list; the circle strip keeps its
                // current contents.
                pageNumber = 1;
                loadingMore = false;
                loadDynamics();
                break;
            case R.id.rb_recommend:
                //推荐
                tabType = 3;
                pageNumber = 1;
                loadingMore = false;
                loadDynamics();
                break;
            case R.id.rb_near:
                //附近
                tabType = 2;
                pageNumber = 1;
                loadingMore = false;
                loadDynamics();
                break;
            case R.id.tv_more:
                //更多
                startActivity(new Intent(context, CircleListActivity.class));
                break;
        }
    }
}

/*
 * Shows one of two paged order lists at a time: hire orders when listType is 1 and freight orders
 * when it is 2. Tab and sort clicks set listType, sortType and each list's page and append flags,
 * then call loadCurrentList, which dispatches to loadWorkerList or loadFreightList. Each of those
 * sends the shared listType and sortType, plus that list's own page, to ApiClient.getOrderList,
 * and either replaces or appends rows depending on its append flag. Pull-to-refresh and the
 * location broadcast reload the visible list from page 1, and the adapters' load-more callbacks
 * advance the page. A local broadcast also carries listened order ids, which are fetched and
 * handed to HireListenManager or FreightListenManager by order type.
 */
package com.jaldeto.hire.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.HomeFreightAdapter;
import com.jaldeto.hire.adapter.HomeHireWorkerAdapter;
import com.jaldeto.hire.bean.response.OrderListResponse;
import com.jaldeto.hire.ui.activity.FreightDetailActivity;
import com.jaldeto.hire.ui.activity.HireDetailActivity;
import com.jaldeto.hire.ui.activity.MainActivity;
import com.jaldeto.hire.ui.activity.PublishOrderActivity;
import com.jaldeto.hire.ui.activity.SetSkillsActivity;
import com.jaldeto.hire.ui.customView.FreightListenManager;
import com.jaldeto.hire.ui.customView.HireListenManager;

import utils.LogUtils;
import utils.ToastUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import cleanup.ResourceReleaser;

import common.ApiCode;
import common.UserManager;

import model.UserInfo;
import model.VipStatus;
import model.HireWorker;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import dialog.ConfirmDialog;
import widget.CustomLoadMoreView;

/**
 * context, isLoaded and the loading dialog helpers are inherited from BaseFragment, which also
 * calls the onLazyLoad and initView hooks overridden here.
 */
public class HomeHireFragment extends BaseFragment {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * The hire list, visible while listType is 1; recyclerView_freight is visible while it is 2.
     */
    @BindView(R.id.custom_recycler_view)
    RecyclerView recyclerView_hire;
    @BindView(R.id.recyclerView_freight)
    RecyclerView recyclerView_freight;
    @BindView(R.id.rb_focus)
    RadioButton rb_focus;
    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;
    @BindView(R.id.rb_near)
    RadioButton rb_near;
    @BindView(R.id.iv_listen)
    ImageView iv_listen;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;

    private HomeHireWorkerAdapter workerAdapter;
    private HomeFreightAdapter freightAdapter;
    /**
     * The adapters are built over these exact instances in initWorkerList and initFreightList, so
     * loads clear and fill them in place rather than replacing them; freight rows are also
     * HireWorker objects.
     */
    private List<HireWorker> workerList = new ArrayList<>();
    private List<HireWorker> freightList = new ArrayList<>();

    private int listType = 1;                 // 1 招工, 2 货运
    /**
     * Both lists share this value, so a sort picked on one tab applies to the other until a tab
     * click resets it (3 for hire, 2 for freight).
     */
    private int sortType = 3;                 // 1 关注, 2 附近, 3 推荐
    private Animation listenAnimation;        // 听单旋转动画
    private TextToSpeech tts; // 语音合成工具
    /**
     * Copied to MainActivity.setCurrentType on every tab switch.
     */
    public int tabIndex = 1;                  // 当前Tab索引

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hire;
    }

    /**
     * The 1-based page sent to the server. workerAppending chooses append over replace in
     * onSuccess, and workerHasMore gates the load-more listener. For example, if page 1 reports
     * more rows, scrolling to the end sets page 2 with appending true.
     */
    private int workerPage = 1;
    private boolean workerAppending = false;
    private boolean workerHasMore = true;

    private int freightPage = 1;
    private boolean freightAppending = false;
    private boolean freightHasMore = true;
    // ==================== 生命周期 ====================

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The isLoaded guard makes the first list load and the VIP refresh happen only once; later
        // loads come from clicks, refresh, load-more or the location broadcast.
        if (!isLoaded) {
            isLoaded = true;
            loadCurrentList();
            refreshVipStatus();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // 加载听单旋转动画
        listenAnimation = AnimationUtils.loadAnimation(context, R.anim.listen_order_rotate);
        // 注册定位与听单广播接收器
        IntentFilter filter = new IntentFilter();
        // These two actions match the cases in orderReceiver; onDestroy unregisters the receiver.
        filter.addAction("RECEIVER_LOCATION_SUCCESS");
        filter.addAction("RECEIVER_LISTEN_ORDER");
        LocalBroadcastManager.getInstance(context).registerReceiver(orderReceiver, filter);

        // The adapters must exist before any load callback touches them, and initSwipeRefresh
        // needs swipe_refresh already bound.
        initWorkerList();
        initFreightList();
        initSwipeRefresh();
        checkSkillSet();
    }

    @OnClick({R.id.rb_focus, R.id.rb_recommend, R.id.rb_near, R.id.iv_listen, R.id.iv_publish,
            R.id.rb_hire_worker, R.id.rb_freight, R.id.tv_publish_hire, R.id.tv_publish_skill})
    void OnClick(View view) {
        switch (view.getId()) {
            // 我的关注
            case R.id.rb_focus:
                // Resets page and append flags for both lists but reloads only the visible one;
                // the HasMore flags are set again by the next load's result.
                sortType = 1;
                workerPage = 1;
                freightPage = 1;
                workerAppending = false;
                freightAppending = false;
                loadCurrentList();
                break;
            case R.id.rb_hire_worker:
                listType = 1;
                rb_recommend.setVisibility(View.VISIBLE);
                recyclerView_hire.setVisibility(View.VISIBLE);
                recyclerView_freight.setVisibility(View.GONE);
                // setChecked does not fire click listeners, so the sort reset is applied here and
                // the reload is requested explicitly.
                sortType = 3;
                rb_recommend.setChecked(true);
                workerPage = 1;
                workerAppending = false;
                workerHasMore = true;
                loadCurrentList();
                tabIndex = 1;
                ((MainActivity) getActivity()).setCurrentType(tabIndex);
                break;
            case R.id.rb_freight:
                listType = 2;
                // Freight hides the recommend option, leaving focus and near; near (2) becomes the
                // default sort.
                rb_recommend.setVisibility(View.GONE);
                recyclerView_hire.setVisibility(View.GONE);
                recyclerView_freight.setVisibility(View.VISIBLE);
                sortType = 2;
                rb_near.setChecked(true);
                freightPage = 1;
                freightAppending = false;
                freightHasMore = true;
                loadCurrentList();
                tabIndex = 2;
                ((MainActivity) getActivity()).setCurrentType(tabIndex);
                break;

            case R.id.rb_recommend:
                sortType = 3;
                workerPage = 1;
                freightPage = 1;
                workerAppending = false;
                freightAppending = false;
                loadCurrentList();
                break;

            case R.id.rb_near:
                sortType = 2;
                workerPage = 1;
                freightPage = 1;
                workerAppending = false;
                freightAppending = false;
                loadCurrentList();
                break;
            // 语音听单
            case R.id.iv_listen:
                // When the user is not logged in, the click is ignored without a message.
                if (!UserManager.isLogin()) return;
                if (listType == 1) {
                    // Stops the other list's listener first, so at most one manager is listening
                    // and the spinning icon reflects only the current list.
                    if (FreightListenManager.getInstance().isListening()) {
                        FreightListenManager.getInstance().stop();
                        iv_listen.clearAnimation();
                    }
                    if (HireListenManager.getInstance().isListening()) {
                        // 关闭听单
                        HireListenManager.getInstance().stop();
                        ToastUtils.show("停止听单");
                        iv_listen.clearAnimation();
                    } else {
                        // 开启听单
                        iv_listen.startAnimation(listenAnimation);
                        HireListenManager.getInstance().start(context);
                    }
                } else if (listType == 2) {
                    if (HireListenManager.getInstance().isListening()) {
                        HireListenManager.getInstance().stop();
                        iv_listen.clearAnimation();
                    }
                    if (FreightListenManager.getInstance().isListening()) {
                        FreightListenManager.getInstance().stop();
                        ToastUtils.show("停止听单");
                        iv_listen.clearAnimation();
                    } else {
                        iv_listen.startAnimation(listenAnimation);
                        FreightListenManager.getInstance().start(context);
                    }
                }
                break;

            // 通用发布
            case R.id.iv_publish:
            // Both views publish with the current listType (1 or 2) as publish_type, while
            // tv_publish_skill passes 3.
            case R.id.tv_publish_hire:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, PublishOrderActivity.class).putExtra("publish_type", listType));
                }
                break;
            // 发布技能
            case R.id.tv_publish_skill:
                if (UserManager.isLogin()) {
                    startActivity(new Intent(context, PublishOrderActivity.class).putExtra("publish_type", 3));
                }
                break;
        }
    }

    private void loadWorkerList() {
        // Paired with dismissLoadingDialog in onFinish.
        showLoadingDialog();
        ApiClient.getOrderList(listType, sortType, workerPage, "", new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError result) {
                super.onError(result);
                // The empty view goes in only when no rows are loaded yet, so a failed later page
                // keeps the rows already shown.
                if (workerList.size() <= 0) {
                    workerAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                workerAdapter.loadMoreEnd(false);
                // Load-more stays off until a tab switch or a successful load sets this flag
                // again.
                workerHasMore = false; // 拉取失败停止上拉
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                // The null check covers the field having been cleared by unbind before the
                // response arrives.
                if (swipe_refresh != null && swipe_refresh.isRefreshing())
                    swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(OrderListResponse data) {
                // A null body leaves the rows and the load-more state unchanged.
                if (data == null) return;

                // Replace mode, used for the first page, a refresh or a sort or tab change. A page
                // with 0 rows clears the list and shows the empty view; in append mode an empty
                // page adds nothing.
                if (!workerAppending) {
                    workerList.clear();
                    if (data.dataList.isEmpty()) {
                        workerAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                }

                workerList.addAll(data.dataList);
                workerAdapter.notifyDataSetChanged();

                // 加载更多状态
                if (data.hasMore()) {
                    workerAdapter.loadMoreComplete();
                    workerHasMore = true;
                } else {
                    workerAdapter.loadMoreEnd(false);
                    workerHasMore = false; // 没有下一页
                }
            }
        });
    }

    private void loadFreightList() {
        showLoadingDialog();
        // Mirrors loadWorkerList, using freightPage and the freight flags.
        ApiClient.getOrderList(listType, sortType, freightPage, "", new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onError(ApiError result) {
                super.onError(result);
                if (freightList.size() <= 0) {
                    freightAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                }
                freightAdapter.loadMoreEnd(false);
                freightHasMore = false;
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing())
                    swipe_refresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(OrderListResponse data) {
                if (data == null) return;

                // Same replace-or-append rule as the hire list, driven by freightAppending.
                if (!freightAppending) {
                    freightList.clear();
                    if (data.dataList.isEmpty()) {
                        freightAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.pub_view_empty, null));
                    }
                }

                freightList.addAll(data.dataList);
                freightAdapter.notifyDataSetChanged();

                if (data.hasMore()) {
                    freightAdapter.loadMoreComplete();
                    freightHasMore = true;
                } else {
                    freightAdapter.loadMoreEnd(false);
                    freightHasMore = false;
                }
            }
        });
    }


    // ==================== 初始化方法 ====================

    private void initWorkerList() {
        workerAdapter = new HomeHireWorkerAdapter(workerList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        // position indexes workerList directly; the detail screen receives the row under the extra
        // key "HireWorkerBean", which freight also uses.
        workerAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(context, HireDetailActivity.class)
                        .putExtra("HireWorkerBean", workerList.get(position)))
        );

        recyclerView_hire.setLayoutManager(layoutManager);
        recyclerView_hire.setAdapter(workerAdapter);
        recyclerView_hire.setNestedScrollingEnabled(true);
        workerAdapter.setLoadMoreView(new CustomLoadMoreView());
        workerAdapter.setOnLoadMoreListener(() -> {
            // Offline, the load is marked failed without changing the page, so a retry asks for
            // the same page. Otherwise the page goes up by one and appending is turned on.
            // appending stays true until a click, refresh or location reset clears it.
            if (workerHasMore) {
                if (!ApiCode.isNetworkAvailable()) {
                    workerAdapter.loadMoreFail();
                    return;
                }
                workerPage++;
                workerAppending = true;
                loadCurrentList();
            }
        }, recyclerView_hire);
    }


    private void initFreightList() {
        // 货运列表
        freightAdapter = new HomeFreightAdapter(freightList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        freightAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(context, FreightDetailActivity.class)
                        .putExtra("HireWorkerBean", freightList.get(position))));
        recyclerView_freight.setLayoutManager(layoutManager);
        recyclerView_freight.setAdapter(freightAdapter);
        recyclerView_freight.setNestedScrollingEnabled(false);
        freightAdapter.setLoadMoreView(new CustomLoadMoreView());
        freightAdapter.setOnLoadMoreListener(() -> {
            // The same rules as the hire load-more, applied to freightPage and freightAppending.
            if (freightHasMore) {
                if (!ApiCode.isNetworkAvailable()) {
                    freightAdapter.loadMoreFail();
                    return;
                }
                freightPage++;
                freightAppending = true;
                loadCurrentList();
            }
        }, recyclerView_freight);
    }

    // ==================== 工具方法 ====================

    /**
     * 刷新当前数据
     */
    private void loadCurrentList() {
        // Offline, nothing is requested and only the refresh spinner is stopped; page and append
        // values already set by the caller remain for the next load.
        if (ApiCode.isNetworkAvailable()) {
            if (listType == 1) {
                loadWorkerList();
            } else if (listType == 2) {
                loadFreightList();
            }
        } else {
            if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                swipe_refresh.setRefreshing(false);
            }
        }
    }

    /**
     * 检查用户是否设置工种
     */
    private void checkSkillSet() {
        // Prompts only when a user is stored and their skills are empty according to StringUtils2;
        // this check runs on each initView.
        UserInfo userInfo = UserManager.getUser(context);
        if (userInfo != null) {
            if (StringUtils2.isEmpty(userInfo.skills)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context, "提示", "您还未设置工种，请前往设置施工工种!");
                // The positive button opens SetSkillsActivity and then closes the dialog.
                confirmDialog.setPositiveButton("确定", new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        startActivity(new Intent(context, SetSkillsActivity.class));
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /**
     * 停止语音播报引擎
     */
    private void stopTts() {
        // Nulling the field after shutdown makes any later call a no-op.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    // ==================== 广播接收器 ====================

    private BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Switching on a String requires a non-null action; a null action throws
            // NullPointerException.
            switch (action) {
                case "RECEIVER_LOCATION_SUCCESS":
                    LogUtils.log("定位广播-招工");
                    LogUtils.log("定位成功,刷新招工数据");
                    // A location fix reloads the visible list from page 1.
                    reloadVisibleList();
                    break;
                case "RECEIVER_LISTEN_ORDER":
                    String orderId = intent.getStringExtra("orderId");
                    showListenOrder(orderId);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTts(); // 停止语音播报
        if (orderReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(orderReceiver);
        }
        ResourceReleaser.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaves tts assigned; stopTts in onDestroy is what clears it.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    private void refreshVipStatus() {
        ApiClient.getVipStatus(new VipStatus(), new ApiCallback.ResultCallback<VipStatus>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(VipStatus data) {
                if (data != null) {
                    UserInfo user = UserManager.getUser(context);
                    if (user != null) {
                        // expire == 1 marks the user as VIP. Otherwise a user who had vip == 1
                        // drops to 0 and has skills cleared. vip_time is updated in both cases
                        // before the user is saved.
                        if (data.expire == 1) {
                            user.vip = 1;
                        } else {
                            if (user.vip == 1) {
                                user.vip = 0;
                                user.skills = "";
                            }
                        }
                        user.vip_time = data.time;
                        UserManager.saveUser(context, user);
                    }
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { // 下拉时触发
                reloadVisibleList();
            }
        });
    }

    /**
     * Loads the visible list again from page 1, replacing its rows.
     */
    private void reloadVisibleList() {
        // Only the visible list's counters are reset; the hidden list keeps its page and append
        // flag.
        if (listType == 1) {
            workerPage = 1;
            workerAppending = false;
        } else {
            freightPage = 1;
            freightAppending = false;
        }
        loadCurrentList();
    }

    /**
     * 获取听单订单信息，交给对应的听单管理器
     */
    private void showListenOrder(String orderId) {
        ApiClient.getListenOrder(orderId, new HireWorker(), new ApiCallback.ResultCallback<HireWorker>() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(HireWorker data) {
                if (data != null) {
                    // A type 1 order goes to the hire manager and a type 2 order to the freight
                    // manager; other types are dropped. If the matching manager is not listening,
                    // it is started and the fetched order is not passed to it.
                    if (data.type == 1) {
                        if (HireListenManager.getInstance().isListening()) {
                            HireListenManager.getInstance().onOrderReceived(data);
                        } else {
                            HireListenManager.getInstance().start(context);
                        }
                    } else if (data.type == 2) {
                        if (FreightListenManager.getInstance().isListening()) {
                            FreightListenManager.getInstance().onOrderReceived(data);
                        } else {
                            FreightListenManager.getInstance().start(context);
                        }
                    }
                }
            }
        });
    }
}

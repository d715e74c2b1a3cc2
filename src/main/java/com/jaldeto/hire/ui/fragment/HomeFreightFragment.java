/*
 * Shows two paged order lists, one for hiring and one for freight, on a swipe-to-refresh screen,
 * and lets the user switch between them, change the sort, publish an order and toggle order
 * listening. Clicks set listType, sortType and each list's page and loading-more flags, then call
 * refreshList, which requests the selected list through ApiClient.getOrderList. The callbacks
 * either replace or append rows depending on the loading-more flag. Local broadcasts trigger a
 * reload after a location success, and they also carry an incoming order id that is fetched and
 * handed to the matching listen manager. initView builds the adapters and registers the receiver
 * that onDestroy unregisters, so it must run before any load.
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
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.HireWorker;
import model.UserInfo;
import model.VipStatus;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import dialog.ConfirmDialog;
import widget.LoadMoreView;

import cleanup.ResourceReleaser;

import common.ApiCode;
import common.UserManager;

public class HomeFreightFragment extends BaseFragment {

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.custom_recycler_view)
    RecyclerView recyclerView_hire;
    @BindView(R.id.recyclerView_freight)
    RecyclerView recyclerView_freight;

    /**
     * Both adapters wrap the hireWorkers and freights lists themselves, so the load callbacks
     * change rows by editing those lists and calling notifyDataSetChanged.
     */
    private HomeHireWorkerAdapter hireWorkerAdapter;
    private HomeFreightAdapter freightAdapter;
    @BindView(R.id.rb_focus)
    RadioButton rb_focus;
    @BindView(R.id.rb_recommend)
    RadioButton rb_recommend;
    @BindView(R.id.rb_near)
    RadioButton rb_near;
    @BindView(R.id.rb_freight)
    RadioButton rb_freight;
    @BindView(R.id.tv_publish_hire)
    TextView tv_publish_hire;
    @BindView(R.id.iv_listen)
    ImageView iv_listen;
    @BindView(R.id.iv_publish)
    ImageView iv_publish;
    private Animation listenAnimation;
    /**
     * Backing list for hireWorkerAdapter. Loads clear this same instance or append to it, and item
     * clicks index into it by adapter position.
     */
    private List<HireWorker> hireWorkers = new ArrayList<>();
    /**
     * Backing list for freightAdapter. It also holds HireWorker objects and is handled the same
     * way as hireWorkers.
     */
    private List<HireWorker> freights = new ArrayList<>();
    /**
     * Also sent as the order type to getOrderList and as publish_type to PublishOrderActivity. The
     * screen starts at 2 because initView clicks rb_freight.
     */
    private int listType = 2;  //1-招工 2-货运
    /**
     * Sort sent to getOrderList: rb_focus sets 1, rb_near sets 2 and rb_recommend sets 3.
     * Switching tabs resets it to 3 for hire and 2 for freight.
     */
    private int sortType = 2;
    /**
     * Mirrors listType after a tab click and is pushed to the host activity through
     * setCurrentType.
     */
    public int tabIndex = 2;
    /**
     * Both pages start at 1. Load-more increments a page, and a refresh, a tab switch or a sort
     * change resets it to 1.
     */
    private int hirePage = 1, freightPage = 1;
    /**
     * A true loading-more flag makes the next successful response append instead of replacing
     * rows. A hasMore flag turns false when the server reports no more pages or a request fails,
     * and the load-more listeners then stop advancing the page.
     */
    private boolean hireLoadingMore = false, hireHasMore = true, freightLoadingMore = false, freightHasMore = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_hire;
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The isLoaded guard makes the first list load and the VIP check run once, even if lazy
        // loading fires again.
        if (!isLoaded) {
            isLoaded = true;
            refreshList();
            loadVipStatus();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Loaded once and reused for every start of the listen animation.
        listenAnimation = AnimationUtils.loadAnimation(mContext, R.anim.listen_order_rotate);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RECEIVER_LOCATION_SUCCESS");
        intentFilter.addAction("RECEIVER_LISTEN_ORDER");
        // Registers one receiver for both actions. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(locationReceiver, intentFilter);
        initHireList();
        initFreightList();
        initRefresh();
        checkSkills();
        // Simulates a tap on the freight tab, so OnClick sets the freight state and starts the
        // first load. It must come after initFreightList, because the load callbacks use
        // freightAdapter.
        rb_freight.performClick();
        tv_publish_hire.setText("免费发布货运");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSpeech();
        if (locationReceiver != null) {
            // Undoes the registration made in initView, so broadcasts stop reaching this fragment
            // once it is destroyed.
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(locationReceiver);
        }
        ResourceReleaser.release();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops and shuts down any speech engine when the fragment stops. stopSpeech does the same
        // on destroy and also clears the field.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    /**
     * Syncs the saved user's VIP flag with the server. An expire of 1 marks the user as VIP. Any
     * other value demotes a current VIP to 0 and clears their skills, and leaves a non-VIP as is.
     * vip_time is copied in every case and the user is saved back. For example, a saved user with
     * vip 1 and a response with expire 0 ends up with vip 0 and empty skills. A null response or
     * no saved user changes nothing.
     */
    private void loadVipStatus() {
        ApiClient.getVipStatus(new VipStatus(), new ApiCallback.ResultCallback<VipStatus>() {
            @Override
            public void onSuccess(VipStatus vipStatus) {
                if (vipStatus != null) {
                    UserInfo userInfo = UserManager.getUser(mContext);
                    if (userInfo != null) {
                        if (vipStatus.expire == 1) {
                            userInfo.vip = 1;
                        } else {
                            if (userInfo.vip == 1) {
                                userInfo.vip = 0;
                                userInfo.skills = "";
                            }
                        }
                        userInfo.vip_time = vipStatus.time;
                        UserManager.saveUser(mContext, userInfo);
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    private void initRefresh() {
        // A pull to refresh reloads only the list now shown.
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadVisibleList();
            }
        });
    }

    /**
     * Loads the visible list again from page 1, replacing its rows.
     */
    private void reloadVisibleList() {
        // Only the visible list's page and loading-more flag are reset, so the hidden list keeps
        // its position. hasMore is left alone and is set again by the response.
        if (listType == 1) {
            hirePage = 1;
            hireLoadingMore = false;
        } else {
            freightPage = 1;
            freightLoadingMore = false;
        }
        refreshList();
    }

    private void checkSkills() {
        // A logged-in user with empty skills is asked to open SetSkillsActivity. If no user is
        // saved, no dialog appears.
        UserInfo userInfo = UserManager.getUser(mContext);
        if (userInfo != null && StringUtils2.isEmpty(userInfo.skills)) {
            ConfirmDialog dialog = new ConfirmDialog(mContext, "提示", "您还未设置工种，请前往设置施工工种!");
            dialog.setPositiveButton("确定", new TitleBarClickListener() {
                @Override
                protected void onViewClick(View v) {
                    startActivity(new Intent(mContext, SetSkillsActivity.class));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

    }

    /**
     * When ApiCode.isNetworkAvailable() is false no request is made, so no onFinish will follow. The
     * refresh spinner is stopped here instead, or it would keep spinning.
     */
    private void refreshList() {
        if (ApiCode.isNetworkAvailable()) {
            // listType picks the loader. The page and loading-more flags set by the caller decide
            // which page is fetched and whether its rows are appended.
            if (listType == 1) {
                loadHireWorkers();
            } else if (listType == 2) {
                loadFreights();
            }
        } else {
            if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                swipe_refresh.setRefreshing(false);
            }
        }

    }

    @OnClick(value = {R.id.iv_listen, R.id.iv_publish, R.id.tv_publish_hire, R.id.rb_focus, R.id.rb_recommend, R.id.rb_near, R.id.rb_freight, R.id.tv_publish_skill,R.id.rb_hire_worker})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_hire:
            case R.id.iv_publish:
                // Publishing requires login. publish_type is the current listType, 1 or 2, while
                // the skill button always sends 3.
                if (UserManager.checkLogin()) {
                    startActivity(new Intent(mContext, PublishOrderActivity.class).putExtra("publish_type", listType));
                }
                break;
            case R.id.tv_publish_skill:
                if (UserManager.checkLogin()) {
                    startActivity(new Intent(mContext, PublishOrderActivity.class).putExtra("publish_type", 3));
                }
                break;
            case R.id.iv_listen:
                // Only one listen manager runs at a time. The other list's manager is stopped
                // first, then the current list's manager is toggled, and the rotate animation runs
                // only while it listens. For example, on the freight tab with hire listening on,
                // the first block stops hire and clears the animation, then freight starts and the
                // animation restarts.
                if (!UserManager.checkLogin()) {
                    return;
                }
                if (listType == 1) {
                    if (FreightListenManager.getInstance().isListening()) {
                        FreightListenManager.getInstance().stop();
                        iv_listen.clearAnimation();
                    }
                    if (!HireListenManager.getInstance().isListening()) {
                        iv_listen.startAnimation(listenAnimation);
                        HireListenManager.getInstance().start(mContext);
                    } else {
                        HireListenManager.getInstance().stop();
                        ToastUtils.show("停止听单");
                        iv_listen.clearAnimation();
                    }
                } else if (listType == 2) {
                    if (HireListenManager.getInstance().isListening()) {
                        HireListenManager.getInstance().stop();
                        iv_listen.clearAnimation();
                    }
                    if (!FreightListenManager.getInstance().isListening()) {
                        iv_listen.startAnimation(listenAnimation);
                        FreightListenManager.getInstance().start(mContext);
                    } else {
                        FreightListenManager.getInstance().stop();
                        ToastUtils.show("停止听单");
                        iv_listen.clearAnimation();
                    }
                }
                break;
            case R.id.rb_hire_worker:
                // The hire tab shows rb_recommend, resets the sort to 3 and fully resets hire
                // paging, including hireHasMore, before loading.
                listType = 1;
                rb_recommend.setVisibility(View.VISIBLE);
                recyclerView_hire.setVisibility(View.VISIBLE);
                recyclerView_freight.setVisibility(View.GONE);
                sortType = 3;
                rb_recommend.setChecked(true);
                hirePage = 1;
                hireLoadingMore = false;
                hireHasMore = true;
                refreshList();
                // tabIndex is set after the load starts and is then reported to the host. The host
                // must be a MainActivity, or the cast on the next line throws ClassCastException.
                tabIndex = 1;
                ((MainActivity)getActivity()).setCurrentType(tabIndex);
                break;
            case R.id.rb_freight:
                // The freight tab hides rb_recommend, checks rb_near with sort 2 and fully resets
                // freight paging before loading.
                listType = 2;
                rb_recommend.setVisibility(View.GONE);
                recyclerView_hire.setVisibility(View.GONE);
                recyclerView_freight.setVisibility(View.VISIBLE);
                sortType = 2;
                rb_near.setChecked(true);
                freightPage = 1;
                freightLoadingMore = false;
                freightHasMore = true;
                refreshList();
                tabIndex = 2;
                ((MainActivity)getActivity()).setCurrentType(tabIndex);

                break;
            case R.id.rb_focus:
                // A sort change resets both lists to page 1 and clears both loading-more flags,
                // but refreshList reloads only the visible list. hasMore is not reset here.
                sortType = 1;
                hirePage = 1;
                freightPage = 1;
                hireLoadingMore = false;
                freightLoadingMore = false;
                refreshList();
                break;
            case R.id.rb_recommend:
                sortType = 3;
                hirePage = 1;
                freightPage = 1;
                hireLoadingMore = false;
                freightLoadingMore = false;
                refreshList();
                break;
            case R.id.rb_near:
                sortType = 2;
                hirePage = 1;
                freightPage = 1;
                hireLoadingMore = false;
                freightLoadingMore = false;
                refreshList();
                break;
        }
    }

    private void initHireList() {
        // Item clicks pass the row's HireWorker to HireDetailActivity as a Serializable extra, so
        // the cast fails unless the object is Serializable at runtime.
        hireWorkerAdapter = new HomeHireWorkerAdapter(hireWorkers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        hireWorkerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, HireDetailActivity.class).putExtra("HireWorkerBean", (Serializable) hireWorkers.get(position)));
            }
        });
        recyclerView_hire.setLayoutManager(linearLayoutManager);
        recyclerView_hire.setAdapter(hireWorkerAdapter);
        recyclerView_hire.setNestedScrollingEnabled(true);
        hireWorkerAdapter.setLoadMoreView(new LoadMoreView());
        hireWorkerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Offline, the adapter is told the load failed and the page is not advanced.
                // Otherwise the page is incremented and the loading-more flag makes the response
                // append. For example, after page 1, scrolling to the end sets hirePage to 2 and
                // adds page 2's rows after the existing ones. The load goes through refreshList,
                // so it depends on listType being 1, the tab where this list is visible.
                if (hireHasMore) {
                    if (!ApiCode.isNetworkAvailable()) {
                        hireWorkerAdapter.loadMoreFail();
                        return;
                    }
                    hirePage++;
                    hireLoadingMore = true;
                    refreshList();
                }
            }
        }, recyclerView_hire);

    }

    private void initFreightList() {
        // Same wiring as initHireList for freights. FreightDetailActivity receives the row under
        // the same extra key.
        freightAdapter = new HomeFreightAdapter(freights);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        freightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext, FreightDetailActivity.class).putExtra("HireWorkerBean", (Serializable) freights.get(position)));
            }
        });
        recyclerView_freight.setLayoutManager(linearLayoutManager);
        recyclerView_freight.setAdapter(freightAdapter);
        recyclerView_freight.setNestedScrollingEnabled(false);
        freightAdapter.setLoadMoreView(new LoadMoreView());
        freightAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same rule as the hire list. Offline reports a failure without advancing
                // freightPage, and otherwise the next page is requested and appended.
                if (freightHasMore) {
                    if (!ApiCode.isNetworkAvailable()) {
                        freightAdapter.loadMoreFail();
                        return;
                    }
                    freightPage++;
                    freightLoadingMore = true;
                    refreshList();
                }
            }
        }, recyclerView_freight);
    }


    /**
     * 招工列表
     */
    private void loadHireWorkers() {
        // The loading dialog is dismissed in onFinish, which also stops the refresh spinner.
        showLoadingDialog();
        ApiClient.getOrderList(listType, sortType, hirePage, "", new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onSuccess(OrderListResponse orderListResponse) {
                if (orderListResponse != null) {
                    // A fresh load clears the rows first and shows the empty view when the page
                    // has no rows. A load-more response skips this and is only appended.
                    if (!hireLoadingMore) {
                        hireWorkers.clear();
                        if (orderListResponse.dataList.size() <= 0) {
                            hireWorkerAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    hireWorkers.addAll(orderListResponse.dataList);
                    hireWorkerAdapter.notifyDataSetChanged();
                    // hasMore decides whether the adapter keeps offering load-more
                    // (loadMoreComplete) or shows its end state (loadMoreEnd).
                    if (orderListResponse.hasMore()) {
                        hireWorkerAdapter.loadMoreComplete();
                        hireHasMore = true;
                    } else {
                        hireWorkerAdapter.loadMoreEnd(false);
                        hireHasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On failure the empty view appears only when no rows are held. Paging is then
                // ended, so scrolling requests nothing more until a later success or a tab switch
                // sets hireHasMore again.
                if (hireWorkers.size() <= 0) {
                    hireWorkerAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
                hireWorkerAdapter.loadMoreEnd(false);
                hireHasMore = false;
            }
        });
    }

    /**
     * 货运列表
     */
    private void loadFreights() {
        // Mirrors loadHireWorkers, using freightPage, freights, freightAdapter and the freight
        // flags.
        showLoadingDialog();
        ApiClient.getOrderList(listType, sortType, freightPage, "", new OrderListResponse(), new ApiCallback.ResultCallback<OrderListResponse>() {
            @Override
            public void onSuccess(OrderListResponse orderListResponse) {
                if (orderListResponse != null) {
                    if (!freightLoadingMore) {
                        freights.clear();
                        // Only a fresh load replaces the rows and may show the empty view. A
                        // load-more response is appended.
                        if (orderListResponse.dataList.size() <= 0) {
                            freightAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                    }
                    freights.addAll(orderListResponse.dataList);
                    freightAdapter.notifyDataSetChanged();
                    if (orderListResponse.hasMore()) {
                        freightAdapter.loadMoreComplete();
                        freightHasMore = true;
                    } else {
                        freightAdapter.loadMoreEnd(false);
                        freightHasMore = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
                if (swipe_refresh != null && swipe_refresh.isRefreshing()) {
                    swipe_refresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // On failure the empty view appears only when no rows exist, and freight paging
                // stops until a later success or a tab switch.
                if (freights.size() <= 0) {
                    freightAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                }
                freightAdapter.loadMoreEnd(false);
                freightHasMore = false;
            }
        });
    }

    private TextToSpeech textToSpeech;

    /**
     * Handles both registered actions. RECEIVER_LISTEN_ORDER passes its orderId extra to
     * handleListenOrder, and RECEIVER_LOCATION_SUCCESS reloads the visible list from page 1.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "RECEIVER_LISTEN_ORDER":
                    String orderId = intent.getStringExtra("orderId");
                    handleListenOrder(orderId);
                    break;

                case "RECEIVER_LOCATION_SUCCESS":
                    LogUtils.log("定位广播-招工");
                    LogUtils.log("定位成功,刷新招工数据");
                    reloadVisibleList();

                    break;
            }
        }
    };

    private void handleListenOrder(String id) {
        // Fetches the order detail and routes it by type: 1 goes to HireListenManager and 2 to
        // FreightListenManager. If that manager is listening, the order goes to onOrderReceived.
        // Otherwise the manager is started and this order is not passed on. Other types and a null
        // response are ignored.
        ApiClient.getOrderDetail(id, new HireWorker(), new ApiCallback.ResultCallback<HireWorker>() {
            @Override
            public void onSuccess(HireWorker hireWorker) {
                if (hireWorker != null) {
                    if (hireWorker.type == 1) {
                        if (HireListenManager.getInstance().isListening()) {
                            HireListenManager.getInstance().onOrderReceived(hireWorker);
                        } else {
                            HireListenManager.getInstance().start(mContext);
                        }
                    } else if (hireWorker.type == 2) {
                        if (FreightListenManager.getInstance().isListening()) {
                            FreightListenManager.getInstance().onOrderReceived(hireWorker);
                        } else {
                            FreightListenManager.getInstance().start(mContext);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void stopSpeech() {
        // Stops and releases the engine and clears the field, so a second call does nothing.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
    }

}

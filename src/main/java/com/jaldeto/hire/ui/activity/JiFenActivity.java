/*
 * Lets the user buy a package from a server list shown in a three-column grid, paying through
 * Alipay or WeChat. Tapping a package or a payment box only updates local state and labels;
 * confirming asks the server for a payment order and hands its data to the chosen SDK. Alipay runs
 * on a worker thread and reports back through payHandler on the main thread, while the WeChat
 * outcome arrives as a local broadcast in payResultReceiver. Either success reloads the user from
 * the server, saves it and shows its integral. Both receivers are registered in initView and
 * unregistered in onDestroy, and a key_finish_self broadcast closes the screen.
 */
package com.jaldeto.hire.ui.activity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.JifenAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.JifenListResponse;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import utils.ActivityRefresher;
import utils.LogUtils;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.JifenPackage;
import model.PayResult;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

public class JiFenActivity extends BaseActivity {

    /**
     * Value of Message.what for the Alipay result; payHandler acts on no other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.agree_xieyi)
    ImageView agreeXieyi;
    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.wechat_select)
    ImageView wechatSelect;
    @BindView(R.id.chongzhi_jifen)
    TextView chongzhiJifen;
    @BindView(R.id.chongzhi_money)
    TextView chongzhiMoney;

    @BindView(R.id.jifen)
    TextView jifen;
    @BindView(R.id.jifen_list)
    RecyclerView jifenList;
    private JifenAdapter adapter;
    /**
     * Decides the type sent on confirm: true sends "1" (Alipay), false sends "2" (WeChat). It
     * starts false, so before alipay_box is tapped a confirm requests "2".
     */
    private boolean isAlipaySelected;
    /**
     * Starts as agreed; agree_xieyi toggles it and pay_ok refuses to continue while it is false.
     */
    private boolean isAgreed = true;
    /**
     * The same list instance is given to the adapter, so clearing and refilling it and then
     * notifying updates the grid.
     */
    private List<JifenPackage> items = new ArrayList<>();
    /**
     * Starts as the locally saved user and is replaced by the server copy after each reload; null
     * means no reload and no balance shown.
     */
    private UserInfo user;
    private String payType = "1";  // 1:支付宝; 2:微信
    /**
     * Package that pay_ok will buy; null until a non-empty list has loaded.
     */
    private JifenPackage selectedItem;

    /**
     * A result of 0 counts as success and starts the user reload; any other value only shows a
     * failure toast.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("key_on_wechat_pay_result", intent.getAction())) {
                int result = intent.getIntExtra("wechat_pay_result", 0);
                if (result == 0) {
                    // 支付成功
                    onPaySucceeded();
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }
    };

    /**
     * Lets other code close this screen by sending key_finish_self through the local broadcast
     * manager.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("key_finish_self", intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * Built on the main thread during construction, so handleMessage runs there and may update
     * views even though the message comes from the payment thread.
     */
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map returned by payV2; only its status string decides the
                    // outcome.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // Only the status "9000" is taken as success; every other status shows the
                    // failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        onPaySucceeded();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result travels
     * back as an SDK_PAY_FLAG message. A null or empty payInfo only shows an error toast.
     */
    private void pay(String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {
            final String orderInfo = payInfo;

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(JiFenActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    LogUtils.log(result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            ToastUtils.show("支付信息错误");
        }
    }

    /**
     * Receivers are registered before any payment can start. The adapter is created before the
     * list request so the load callback has something to notify, and the balance label is only
     * filled once the user reload finishes.
     */
    @Override
    protected void initView() {
        super.initView();
        user = UserManager.getUser(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("key_on_wechat_pay_result"));
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, new IntentFilter("key_finish_self"));
        setupRecycler();
        loadJifenList();
        refreshUser();
    }

    /**
     * Matches the two registrations in initView so the local broadcast manager no longer
     * references this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
        if (finishReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        }
    }

    /**
     * Replaces items with the server list and preselects the first package; an empty list leaves
     * selectedItem and the two labels as they were. The loading dialog is closed in onFinish.
     */
    private void loadJifenList() {
        showLoadingDialog();
        ApiClient.getJifenList(new JifenListResponse(), new ApiCallback.ResultCallback<JifenListResponse>() {
            @Override
            public void onSuccess(JifenListResponse response) {
                if (response != null) {
                    items.clear();
                    items.addAll(response.dataList);
                    if (!items.isEmpty()) {
                        // Example: a first package with integral 100 and money 10 is marked
                        // selected and the labels read "100积分" and "10元".
                        selectedItem = items.get(0);
                        selectedItem.isSelected = true;
                        chongzhiJifen.setText(selectedItem.integral + "积分");
                        chongzhiMoney.setText(selectedItem.money + "元");
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                JiFenActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Reloads the user by the cached id; with no cached user nothing is requested and the balance
     * label is not set.
     */
    private void refreshUser() {
        if (user != null) {
            ApiClient.getUserInfo(user.id, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
                @Override
                public void onSuccess(UserResponse response) {
                    if (response != null) {
                        // The fresh copy takes the cached token before it replaces user, so the
                        // saved user keeps that token.
                        response.user.token = user.token;
                        user = response.user;
                        UserManager.saveUser(JiFenActivity.this.context, user);
                    }
                }
                
                @Override
                public void onFinish() {
                    refreshIntegral();
                }
            });
        }
    }

    /**
     * Same reload as refreshUser, with ActivityRefresher.refresh called once the new user is
     * saved.
     */
    private void onPaySucceeded() {
        if (user != null) {
            ApiClient.getUserInfo(user.id, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
                @Override
                public void onSuccess(UserResponse response) {
                    if (response != null) {
                        response.user.token = user.token;
                        user = response.user;
                        UserManager.saveUser(JiFenActivity.this.context, user);
                        ActivityRefresher.refresh(JiFenActivity.this.context);
                    }
                }

                @Override
                public void onFinish() {
                    refreshIntegral();
                }
            });
        }
    }

    /**
     * Items are laid out three per row; taps go to onItemSelected.
     */
    private void setupRecycler() {
        adapter = new JifenAdapter(this, items);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
        jifenList.setAdapter(adapter);
        jifenList.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Marks the tapped package selected and clears the others, redraws the grid and shows its
     * integral and money.
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedItem = items.get(position);
        for (JifenPackage item : items) {
            // Matching is by id, so every package sharing the tapped id is marked.
            if (selectedItem.id.equals(item.id)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
        chongzhiJifen.setText(selectedItem.integral + "积分");
        chongzhiMoney.setText(selectedItem.money + "元");
    }

    /**
     * Asks the server for a payment order and, on success, sends aliInfo to Alipay when type is
     * "1" or weichatInfo to WeChat otherwise. The only caller passes "false" for isVip and the
     * package id as vipId.
     */
    private void requestPay(final String type, String isVip, String vipId) {
        showLoadingDialog();
        ApiClient.createPayOrder("2", type, "", isVip, vipId, new PayOrderResponse(), new ApiCallback.ResultCallback<PayOrderResponse>() {
            @Override
            public void onSuccess(PayOrderResponse response) {
                if (response != null) {
                    if (type.equals("1")) {
                        // 支付宝
                        pay(response.aliInfo);
                    } else {
                        // 微信
                        payWechat(response.weichatInfo);
                    }
                }
            }

            @Override
            public void onFinish() {
                JiFenActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Shows user.integral as plain text; with no user the label keeps its current text.
     */
    private void refreshIntegral() {
        if (user != null) {
            jifen.setText(String.valueOf(user.integral));
        }
    }

    /**
     * Builds a PayReq from the server's fields and hands it to the WeChat app. sendReq returns
     * before payment ends; this screen learns the outcome only through payResultReceiver. Missing
     * info or no installed app ends with a toast.
     */
    private void payWechat(PayOrderResponse.WechatPayInfo wechatInfo) {
        if (wechatInfo != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");

            boolean isInstalled = api.isWXAppInstalled();
            if (!isInstalled) {
                ToastUtils.show("请先安装微信");
                return;
            }

            PayReq request = new PayReq();
            request.appId = wechatInfo.appid;
            request.partnerId = wechatInfo.partnerid;
            request.prepayId = wechatInfo.prepayid;
            request.nonceStr = wechatInfo.noncestr;
            request.timeStamp = wechatInfo.timestamp;
            // Fixed value, not taken from the server response.
            request.packageValue = "Sign=WXPay";
            request.sign = wechatInfo.sign;
            api.sendReq(request);
        } else {
            ToastUtils.show("支付信息错误");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * One handler for every listed id; each case touches only the state for its own view.
     */
    @OnClick({R.id.back, R.id.jifen_record, R.id.alipay_box, R.id.wechat_box,
            R.id.pay_ok, R.id.xieyi, R.id.agree_xieyi})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.jifen_record:
                startActivity(new Intent(this, JiFenRecordActivity.class));
                break;
            // The two payment boxes set isAlipaySelected and swap the two images so only one shows
            // as selected.
            case R.id.alipay_box:
                isAlipaySelected = true;
                wechatSelect.setImageResource(R.mipmap.jifen_zhifu_normal);
                alipaySelect.setImageResource(R.mipmap.jifen_zhifu_selected);
                break;
            case R.id.wechat_box:
                isAlipaySelected = false;
                wechatSelect.setImageResource(R.mipmap.jifen_zhifu_selected);
                alipaySelect.setImageResource(R.mipmap.jifen_zhifu_normal);
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, ChongzhiXieyiActivity.class));
                break;
            // Flips the flag and shows the image for its new state.
            case R.id.agree_xieyi:
                isAgreed = !isAgreed;
                agreeXieyi.setImageResource(isAgreed ? R.mipmap.jifen_xieyi_selected : R.mipmap.jifen_xieyi_normal);
                break;
            // Agreement is checked first and ends the click with a toast if missing.
            case R.id.pay_ok:
                if (!isAgreed) {
                    ToastUtils.show("请阅读并同意充值协议");
                    return;
                }
                // No package loaded yet: the click does nothing.
                if (selectedItem == null) {
                    break;
                }
                // Example: WeChat chosen and package id "p1" gives requestPay("2", "false", "p1").
                requestPay(isAlipaySelected ? "1" : "2", "false", selectedItem.id);
                break;
        }
    }
}

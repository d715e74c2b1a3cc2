/*
 * Shows VIP price options in a grid and lets a logged-in user pick one and pay with Alipay or
 * WeChat, optionally using account balance. Prices load in initView; the first item the server
 * marks as recommended is preselected, and a grid tap moves the selection by rewriting every
 * item's isSelected flag. Paying opens a bottom dialog that records the channel in payType.
 * requestPayOrder then creates the order and, unless balance was used, passes the returned data to
 * the Alipay SDK on a background thread or to the WeChat SDK. Alipay results arrive through
 * payHandler and WeChat results through payResultReceiver; on success both call refreshUserInfo.
 * onResume reloads the user and syncs VIP status from the server.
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
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.BottomDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.bean.response.PriceListResponse;
import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import utils.DateUtils;
import utils.LogUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapter.PriceAdapter;

import model.PayResult;
import model.PriceItem;
import model.UserInfo;
import model.VipStatus;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * VIP页面
 */
public class VipActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_vip_time)
    TextView tv_vip_time;
    @BindView(R.id.gridView)
    IGridView gridView;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Its checked state decides useMoney when paying, and showUserInfo disables it when the
     * balance reads exactly 0.00.
     */
    @BindView(R.id.cb_balance)
    CheckBox cb_balance;
    /**
     * Shown in place of the grid when price loading fails or returns no items.
     */
    @BindView(R.id.tv_no_vip)
    TextView tv_no_vip;

    /**
     * Current user, reloaded from UserManager in onResume and replaced by refreshUserInfo. While
     * it is null, display and refresh updates are skipped.
     */
    private UserInfo user;

    /**
     * Shared by reference with gridAdapter, so it is cleared and refilled in place rather than
     * reassigned.
     */
    private List<PriceItem> priceList = new ArrayList<>();
    private PriceAdapter gridAdapter;
    /**
     * Index into priceList of the chosen plan. It stays 0 unless a recommended item or a grid tap
     * changes it.
     */
    private int selectedIndex = 0;
    private BottomDialog payDialog;

    /**
     * Payment channel sent to the server: 1 for Alipay and 2 for WeChat, as requestPayOrder's
     * javadoc states. showPayDialog resets it to 1 on each opening.
     */
    private String payType = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Receives the WeChat outcome through LocalBroadcastManager. An int extra of 0 counts as
     * success, and getIntExtra also returns 0 when the extra is absent.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("key_on_wechat_pay_result", intent.getAction())) {
                int extra = intent.getIntExtra("wechat_pay_result", 0);
                switch (extra) {
                    case 0://支付成功
                        // refreshUserInfo copies this stored token onto the freshly fetched user
                        // before saving it.
                        UserInfo userInfo = UserManager.getUser(VipActivity.this.context);
                        ToastUtils.show("支付成功");
                        refreshUserInfo(userInfo.token);
                        break;
                    default:
                        ToastUtils.show("支付失败");
                        break;
                }
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered in initView and unregistered in onDestroy, so a WeChat result is caught for
        // as long as this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("key_on_wechat_pay_result"));
        setupGrid();
        loadPriceList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                VipActivity.this.finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // RechargeRecordActivity opens only when checkLogin passes; otherwise the tap ends
                // here.
                if (!UserManager.checkLogin()) {
                    return;
                }
                startActivity(new Intent(context, RechargeRecordActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
    }

    @OnClick(R.id.tv_buy)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy:
                if (!UserManager.checkLogin()) {
                    return;
                }
                if (priceList == null || priceList.size() <= 0) {
                    return;
                }
                showPayDialog();
                break;
        }
    }

    /**
     * 初始化价格选择模块
     */
    private void setupGrid() {
        gridAdapter = new PriceAdapter(context, priceList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Order matters: the index is stored, the flags are rewritten, and only then is
                // the adapter notified so it redraws with the new highlight.
                selectedIndex = position;
                updateSelection(position);
                gridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 更新选择状态
     */
    private void updateSelection(int index) {
        // Clears every flag and sets only the one at index. For a three-item list, index 1 gives
        // false, true, false; an index outside the list leaves nothing selected.
        for (int i = 0; i < priceList.size(); i++) {
            priceList.get(i).isSelected = false;
            if (i == index) {
                priceList.get(index).isSelected = true;
            }
        }
    }

    /**
     * 刷新个人信息
     */
    private void refreshUserInfo(final String token) {
        // Does nothing until onResume has loaded a user. A non-null response replaces user,
        // receives the given token, is saved through UserManager, and is then shown.
        if (user != null) {
            ApiClient.getUserInfo(user.id, new UserResponse(), new ApiCallback.ResultCallback<UserResponse>() {
                @Override
                public void onSuccess(UserResponse response) {
                    if (response != null) {
                        user = response.user;
                        user.token = token;
                        UserManager.saveUser(context, user);
                        showUserInfo();
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    /**
     * 请求订单
     *
     * @param type     支付类型：1支付宝 2微信
     * @param useMoney 是否余额抵扣 true false
     * @param id       商品id
     */
    private void requestPayOrder(final String type, String useMoney, String id) {
        showLoadingDialog();
        // The first argument is fixed at "1" and the third is empty; only type, useMoney and the
        // item id vary per purchase.
        ApiClient.createPayOrder("1", type, "", useMoney, id, new PayOrderResponse(), new ApiCallback.ResultCallback<PayOrderResponse>() {
            @Override
            public void onSuccess(PayOrderResponse response) {
                // A null response ends silently, and onFinish still closes the loading dialog
                // either way.
                if (response != null) {
                    // 余额抵扣时服务端已从余额付清
                    if (useMoney.equals("true")) {
                        ToastUtils.show("支付成功");
                        refreshUserInfo(user.token);
                    } else if (type.equals("1")) {
                        startAliPay(response.aliInfo);//支付宝
                    } else {
                        startWechatPay(response.weichatInfo);//微信
                    }
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 开启微信支付
     */
    private void startWechatPay(PayOrderResponse.WechatPayInfo info) {
        // A null info means the order response carried no WeChat data, so the user sees the error
        // toast instead.
        if (info != null) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            // 将该app注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Stops with an install prompt when WeChat is missing, before any request is built.
            boolean isPaySupported = api.isWXAppInstalled();
            if (!isPaySupported) {
                ToastUtils.show("请先安装微信");
                return;
            }
            /**
             * 微信支付
             */
            PayReq request = new PayReq();
            request.appId = info.appid;
            request.partnerId = info.partnerid;
            request.prepayId = info.prepayid;
            request.nonceStr = info.noncestr;
            request.timeStamp = info.timestamp;
            // packageValue is a fixed literal; every other field is copied unchanged from the
            // server's order.
            request.packageValue = "Sign=WXPay";
            request.sign = info.sign;
            // The outcome is handled by payResultReceiver, which listens for the
            // key_on_wechat_pay_result broadcast.
            api.sendReq(request);
        } else {
            ToastUtils.show("支付信息错误");
        }
    }

    private void startAliPay(String str) {
        // A null or empty order string shows the error toast instead of starting payment.
        if (!TextUtils.isEmpty(str)) {
            final String payInfo = str;//订单信息

            // payV2 waits for the user to finish in the Alipay UI, so it runs on a new thread and
            // posts its result map to payHandler for the UI work.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(VipActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    LogUtils.log(result.toString());

                    Message msg = new Message();
                    // payHandler acts only on what == 1 and ignores other values.
                    msg.what = 1;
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
     * 支付宝结果返回
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String result = payResult.getResult();
                String resultStatus = payResult.getResultStatus();

                // Only a resultStatus of exactly "9000" counts as success; any other status shows
                // the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    UserInfo userInfo = UserManager.getUser(context);
                    ToastUtils.show("支付成功");
                    refreshUserInfo(userInfo.token);
                } else {
                    ToastUtils.show("支付失败");
                }
            }
        }
    };

    /**
     * An error hides the grid and shows tv_no_vip. A success replaces the list contents,
     * preselects the first recommended item, and shows either the grid or the placeholder
     * depending on whether any items arrived.
     */
    private void loadPriceList() {
        showLoadingDialog();
        ApiClient.getVipPriceList(new PriceListResponse(), new ApiCallback.ResultCallback<PriceListResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                gridView.setVisibility(View.GONE);
                tv_no_vip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(PriceListResponse response) {
                if (response != null) {
                    priceList.clear();
                    priceList.addAll(response.dataList);

                    // Example: recommend flags 0, 1, 1 select index 1, the first match; all zeros
                    // leave selectedIndex unchanged, initially 0.
                    if (priceList != null && priceList.size() > 0) {
                        for (int i = 0; i < priceList.size(); i++) {
                            if (priceList.get(i).recommend == 1) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        priceList.get(selectedIndex).isSelected = true;
                    }
                    gridAdapter.notifyDataSetChanged();
                }
                // Checked outside the null test, so a null response still falls through to the
                // visibility rule based on the current list.
                if (priceList != null && priceList.size() > 0) {
                    gridView.setVisibility(View.VISIBLE);
                    tv_no_vip.setVisibility(View.GONE);
                } else {
                    gridView.setVisibility(View.GONE);
                    tv_no_vip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 支付弹框
     */
    private void showPayDialog() {
        // A new dialog is built on each call. The two row listeners swap the dot icons and set
        // payType, while Pay places the order and then dismisses the dialog.
        payDialog = new BottomDialog(context, R.layout.layout_pay);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimationStyle(R.style.BottomDialog_Animation);
        payDialog.show();

        ImageView alipayIcon = (ImageView) payDialog.getView(R.id.iv_alipay);
        ImageView wechatIcon = (ImageView) payDialog.getView(R.id.iv_wechat);
        TextView tv_money = (TextView) payDialog.getView(R.id.tv_money);
        // The displayed price is read once when the dialog opens.
        final PriceItem item = priceList.get(selectedIndex);
        tv_money.setText(item.price);
        // Resets to Alipay on each opening so a WeChat choice from an earlier dialog does not
        // carry over.
        payType = "1";
        payDialog.getView(R.id.ll_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIcon.setImageResource(R.mipmap.dot_selected);
                wechatIcon.setImageResource(R.mipmap.dot_default);
                payType = "1";
            }
        });
        payDialog.getView(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alipayIcon.setImageResource(R.mipmap.dot_default);
                wechatIcon.setImageResource(R.mipmap.dot_selected);
                payType = "2";
            }
        });
        payDialog.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceList == null || priceList.size() <= 0) {
                    return;
                }
                PriceItem itemCur = priceList.get(selectedIndex);
                // The checkbox is read at tap time, so changing it while the dialog is open still
                // counts.
                String useMoney = cb_balance.isChecked() ? "true" : "false";
                requestPayOrder(payType, useMoney, priceList.get(selectedIndex).id);
                payDialog.dismiss();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume so a login or payment done elsewhere shows up. When it is null,
        // neither the display nor the status request runs.
        user = UserManager.getUser(context);
        if (user != null) {
            showUserInfo();
            loadVipStatus();
        }
    }

    private void showUserInfo() {
        if (user != null) {
            tv_balance.setText("账号可抵扣" + user.money + "元");
            // Disabling depends on the exact string "0.00": "0.00" disables the box, while "10.50"
            // leaves it unchanged. Nothing in this screen re-enables it.
            if (user.money != null && user.money.equals("0.00")) {
                cb_balance.setEnabled(false);
            }
            // The expiry line appears only when vip is 1 and vip_time is non-empty; vip_time is
            // parsed as a long before formatting.
            if (user.vip == 1 && !StringUtils2.isEmpty(user.vip_time)) {
                tv_vip_time.setText("当前vip有限期" + DateUtils.formatDate(Long.valueOf(user.vip_time)));
                tv_vip_time.setVisibility(View.VISIBLE);
            } else {
                tv_vip_time.setVisibility(View.GONE);
            }
        }
    }

    private void loadVipStatus() {
        ApiClient.getVipStatus(new VipStatus(), new ApiCallback.ResultCallback<VipStatus>() {
            @Override
            public void onSuccess(VipStatus model) {
                // expire == 1 marks the user as VIP. Otherwise, a user currently marked VIP is
                // downgraded and has skills emptied. vip_time is copied in both cases, and then
                // the user is saved and redrawn.
                if (model != null && user != null) {
                    if (model.expire == 1) {
                        user.vip = 1;
                    } else {
                        if (user.vip == 1) {
                            user.vip = 0;
                            user.skills = "";
                        }
                    }
                    user.vip_time = model.time;
                    UserManager.saveUser(context, user);
                    showUserInfo();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

/*
 * Takes a deposit amount and lets the user choose Alipay or WeChat and whether to use the account
 * balance. It then creates an order on the server and completes it either from the balance or
 * through the matching SDK. OnClick validates the amount, showPayDialog sets payType, and
 * submitPayOrder creates the order and branches. For the SDK paths, the result returns on
 * alipayHandler or on the local broadcast payResultReceiver. Each success path adds the amount to
 * the cached user's security, saves the user through UserManager and finishes, which
 * MarginActivity reads in onResume.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import dialog.BottomDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.PayOrderResponse;
import com.jaldeto.hire.ui.customView.TitleBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import utils.LogUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.Map;

import model.PayResult;
import model.UserInfo;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

public class MarginPayActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_margin)
    EditText et_margin;
    @BindView(R.id.cb_balance)
    CheckBox cb_balance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Input text kept after validation. The Alipay and WeChat result handlers add it to security,
     * so it has to match the order in flight.
     */
    private String marginAmount;
    private BottomDialog payDialog;
    /**
     * Payment method code: "1" for Alipay and "2" for WeChat, set by the dialog rows and reset to
     * "1" each time the dialog opens.
     */
    private String payType = "1";
    /**
     * Cached user loaded in initView. Its money and security are updated and saved after payment.
     */
    private UserInfo user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_margin_pay;
    }

    @OnClick({R.id.tv_pay})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                marginAmount = et_margin.getText().toString();
                // Example: "abc" fails to parse and becomes 0, and "1" is not greater than 1, so
                // both show the minimum-amount toast; "1.5" opens the pay sheet.
                if (!TextUtils.isEmpty(marginAmount)) {
                    double value;
                    try {
                        value = Double.valueOf(marginAmount);
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                    if (value > 1) {
                        showPayDialog(marginAmount);
                    } else {
                        ToastUtils.show("保证金大于1元");
                    }
                } else {
                    ToastUtils.show("请输入保证金金额");
                }
                break;
        }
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
        // Registered here and removed in onDestroy. The WeChat result reaches this screen only as
        // a local broadcast with this action.
        LocalBroadcastManager.getInstance(this).registerReceiver(payResultReceiver, new IntentFilter("key_on_wechat_pay_result"));
        user = UserManager.getUser(context);
        if (user != null) {
            tv_balance.setText("账号可抵扣" + user.money + "元");
            // Only the exact text "0.00" disables the checkbox, because the comparison is on the
            // string, not the number.
            if (user.money != null && user.money.equals("0.00")) {
                cb_balance.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * Builds a new bottom sheet each time, showing the amount and defaulting the method to Alipay.
     * The row listeners only swap the dot icons and payType.
     */
    private void showPayDialog(final String money) {
        payDialog = new BottomDialog(context, R.layout.layout_pay);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimationStyle(R.style.BottomDialog_Animation);
        payDialog.show();
        final ImageView alipayIcon = (ImageView) payDialog.getView(R.id.iv_alipay);
        final ImageView wechatIcon = (ImageView) payDialog.getView(R.id.iv_wechat);
        TextView tv_money = (TextView) payDialog.getView(R.id.tv_money);
        tv_money.setText(money + "元");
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
                String useBalance;
                // Reads the checkbox at the moment of the tap and passes it on as the text "true"
                // or "false".
                if (cb_balance.isChecked()) {
                    useBalance = "true";
                } else {
                    useBalance = "false";
                }
                submitPayOrder(payType, useBalance, money);
                // The sheet closes right after the request starts, and the loading dialog covers
                // the wait.
                payDialog.dismiss();
            }
        });
    }

    /**
     * The callback checks useBalance first, so with the balance checked neither SDK is started,
     * whatever payType is.
     */
    private void submitPayOrder(final String payType, String useBalance, String amount) {
        showLoadingDialog();
        ApiClient.createPayOrder("0", payType, amount, useBalance, null, new PayOrderResponse(), new ApiCallback.ResultCallback<PayOrderResponse>() {
            @Override
            public void onSuccess(PayOrderResponse payOrderResponse) {
                if (payOrderResponse != null) {
                    // payType is captured when the order is sent, so the matching response field
                    // is used even if the dialog is reopened. With the balance the server has
                    // already taken the whole amount from it.
                    if (useBalance.equals("true")) {
                        ToastUtils.show("支付成功");
                        // Mirrors the server locally. For example, money "100.00" with amount "30"
                        // becomes "70.00", and security "20.00" becomes "50.00".
                        user.money = StringUtils2.formatDecimal(String.valueOf(Double.valueOf(user.money) - Double.valueOf(amount)), 2);
                        user.security = StringUtils2.formatDecimal(String.valueOf(Double.valueOf(amount) + Double.valueOf(user.security)), 2);
                        UserManager.saveUser(context, user);
                        finish();
                    } else if (payType.equals("1")) {
                        startAliPay(payOrderResponse.aliInfo);
                    } else {
                        startWechatPay(payOrderResponse.weichatInfo);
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
     * Handles the WeChat outcome broadcast. Only ERR_OK adds to security, saves and closes; every
     * other code, including cancel, only shows the failure toast.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals("key_on_wechat_pay_result", action)) {
                int result = intent.getIntExtra("wechat_pay_result", 0);
                switch (result) {
                    case BaseResp.ErrCode.ERR_OK:
                        ToastUtils.show("支付成功");
                        // Uses marginAmount because the broadcast carries only the result code,
                        // not the amount.
                        user.security = StringUtils2.formatDecimal(String.valueOf(Double.valueOf(marginAmount) + Double.valueOf(user.security)), 2);
                        UserManager.saveUser(MarginPayActivity.this.context, user);
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_COMM:
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                    default:
                        ToastUtils.show("支付失败");
                        break;
                }
            }
        }
    };
    // 支付宝支付结果
    private Handler alipayHandler = new Handler() {
        // The handler was created on the main thread, so the result map posted as message 1 from
        // the payment thread is handled on the UI thread, where the toast, save and finish are
        // allowed.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show("支付成功");
                        user.security = StringUtils2.formatDecimal(String.valueOf(Double.valueOf(marginAmount) + Double.valueOf(user.security)), 2);
                        UserManager.saveUser(context, user);
                        finish();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    // 微信支付
    private void startWechatPay(PayOrderResponse.WechatPayInfo payInfo) {
        // Fills a PayReq from the server's prepay fields and hands it to the WeChat app. sendReq
        // only starts the payment; this activity learns the outcome only through
        // payResultReceiver.
        if (payInfo != null) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(MarginPayActivity.this, "YOUR_WECHAT_APP_ID");
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // Stops with a toast before any request is sent when the WeChat app is not installed.
            boolean isPaySupported = wxapi.isWXAppInstalled();
            if (!isPaySupported) {
                ToastUtils.show("请先安装微信");
                return;
            }
            PayReq pa = new PayReq();
            pa.appId = payInfo.appid;
            pa.partnerId = payInfo.partnerid;
            pa.prepayId = payInfo.prepayid;
            pa.nonceStr = payInfo.noncestr;
            pa.timeStamp = payInfo.timestamp;
            // packageValue is fixed here; every other field, including sign, comes from the server
            // response.
            pa.packageValue = "Sign=WXPay";
            pa.sign = payInfo.sign;
            wxapi.sendReq(pa);
        } else {
            ToastUtils.show("支付信息错误");
        }

    }

    // 支付宝支付
    private void startAliPay(final String payInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result
        // map to alipayHandler as message 1.
        if (!TextUtils.isEmpty(payInfo)) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MarginPayActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    LogUtils.log(result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    alipayHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            ToastUtils.show("支付信息错误");
        }

    }
}

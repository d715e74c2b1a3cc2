/*
 * Handles a withdrawal from the wallet balance. The user picks a channel and enters an amount, and
 * the withdraw view validates that amount against the stored balance. The flow then runs in three
 * steps: fetch an auth string from the server, run the Alipay authorisation on a worker thread,
 * and submit the withdrawal with the returned auth code. The result comes back through authHandler
 * on the main thread. After a successful submit, the stored user's money is reduced locally and
 * the screen closes. payType, auth_code, userInfo and the field text are shared across these
 * steps.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.AuthInfoResponse;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;
import utils.StringUtils;

import java.util.Map;

import entity.AlipayResult;
import model.UserInfo;
import entity.ExplainResponse;

import common.UserManager;

import api.ApiClient;
import api.ApiError;
import api.ApiCallback.ResultCallback;

/**
 * 提现申请
 */
public class WalletWithActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_explain)
    TextView tv_explain;

    private UserInfo userInfo;
    /**
     * payType holds the channel code: "3" when the Alipay row is chosen (also the default set in
     * initView) and "4" for the WeChat row. withdrawAccount stays empty and is passed as is to the
     * withdraw call.
     */
    private String payType, withdrawAccount = "";

    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_with, R.id.iv_all})
    void OnClick(View view) {
        switch (view.getId()) {
            // Each row sets the channel and swaps the two dot images so that only the chosen one
            // shows as selected.
            case R.id.ll_alipay:
                payType = "3";
                iv_alipay.setImageResource(R.mipmap.dot_selected);
                iv_wechat.setImageResource(R.mipmap.dot_default);
                break;
            case R.id.ll_wechat:
                payType = "4";
                iv_alipay.setImageResource(R.mipmap.dot_default);
                iv_wechat.setImageResource(R.mipmap.dot_selected);
                break;
            case R.id.tv_with:
                // Checks run in order and the first failure shows a toast and stops. The order is:
                // empty input, missing or zero stored balance, unparsable number, below 10, above
                // balance, then WeChat selected.
                String money = et_money.getText().toString();
                if (StringUtils.isEmpty(money)) {
                    ToastUtils.show("请输入金额");
                    return;
                }
                if (userInfo == null || StringUtils.isEmpty(userInfo.money) || Double.valueOf(userInfo.money) == 0) {
                    ToastUtils.show("无余额可提现");
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(money);
                } catch (NumberFormatException e) {
                    ToastUtils.show("请输入正确的金额");
                    return;
                }
                // Example: with a stored balance of "50", an input of "9.5" is refused here and
                // "60" is refused by the next check; "20" passes both.
                if (amount < 10) {
                    ToastUtils.show("提现金额最低10元");
                    return;
                }
                if (amount > Double.valueOf(userInfo.money)) {
                    ToastUtils.show("提现金额超出余额");
                    return;
                }
                // Only the Alipay path goes on to authorisation; WeChat is refused after all
                // amount checks pass.
                if (payType.equals("4")) {
                    ToastUtils.show("微信提现功能暂未开通");
                    return;
                }

                //支付宝提现
                requestAuthInfo();

                break;
            case R.id.iv_all:
                // Fills the field with the full stored balance string and puts the cursor at its
                // end.
                if (userInfo != null && Double.valueOf(userInfo.money) > 0) {
                    et_money.setText(userInfo.money);
                    et_money.setSelection(userInfo.money.length());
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
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                startActivity(new Intent(context, RechargeRecordActivity.class));
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet_with;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Set before any click, so the withdraw check always finds a channel code.
        payType = "3";//默认支付宝
        // Read once here; the withdraw checks and the final balance update both work on this copy.
        userInfo = UserManager.getUser(context);
        if (userInfo != null && !StringUtils.isEmpty(userInfo.money)) {
            // The balance goes into the hint, not the text, so the field still counts as empty
            // until the user types or taps fill-all.
            et_money.setHint(StringUtils.formatDecimal(userInfo.money, 2));
        }

        loadExplain();
    }

    /**
     * 获取提现说明
     */
    public void loadExplain() {
        ApiClient.getWithdrawExplain(new ExplainResponse(), new ResultCallback<ExplainResponse>() {
            @Override
            public void onSuccess(ExplainResponse response) {
                if (response != null && !StringUtils.isEmpty(response.explain)) {
                    tv_explain.setText(response.explain);

                    // The label is prepended, and the span 0 to 5 covers exactly its five
                    // characters, so only the label takes the brown colour.
                    String content = "提现说明：" + response.explain;
                    StringUtils.setSpanColor(tv_explain, content, 0, 5, getResources().getColor(R.color.brown_ff));
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

    /**
     * 1.申请提现 -> 支付宝授权 -> 提现请求
     */
    private String auth_code = "";

    private void requestAuthInfo() {
        // The dialog stays up across the server fetch, the Alipay step and the submit. It is
        // dismissed on a fetch error, on a failed authorisation or on a withdraw error; on success
        // the screen finishes instead.
        showLoadingDialog();

        ApiClient.getAuthInfo(new AuthInfoResponse(), new ResultCallback<AuthInfoResponse>() {
            @Override
            public void onError(ApiError error) {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(AuthInfoResponse response) {
                if (response != null) {
                    startAlipayAuth(response.authInfo);
                }
            }

        });
    }

    private void startAlipayAuth(String authInfo) {
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                // authV2 returns its result map directly, so it runs on this worker thread and the
                // map is handed to the main thread through authHandler.
                AuthTask authTask = new AuthTask(WalletWithActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                // 2 is the only what value authHandler acts on; the result map travels in obj.
                msg.what = 2;
                msg.obj = result;
                authHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    /**
     * Created during activity construction on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage runs there.
     */
    private Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    AlipayResult authResult = new AlipayResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // Stored in the field whatever the outcome; submitWithdraw sends it with the
                    // request.
                    auth_code = authResult.getAuthCode();
                    // Both the status and the result code must equal the expected strings. Any
                    // other combination dismisses the dialog and reports failure.
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        submitWithdraw();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog();
                            }
                        });
                    } else {
                        dismissLoadingDialog();
                        ToastUtils.show("授权失败");
                    }
                    break;
            }
        }
    };

    /**
     * 2.申请提现
     */
    private void submitWithdraw() {
        // Re-reads the field at submit time, so the amount sent is whatever the field holds when
        // authorisation returns.
        String money = et_money.getText().toString();
        if (StringUtils.isEmpty(money)) {
            ToastUtils.show("请输入金额");
            return;
        }
        ApiClient.withdraw(withdrawAccount, money, payType, "2", auth_code, new BaseResponse(), new ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    // Subtracts locally instead of fetching again. Example: stored "50.00" minus
                    // entered "20" gives 30.0, which is formatted to two places and saved, so the
                    // wallet screen shows it on return.
                    double money = Double.valueOf(userInfo.money) - Double.valueOf(et_money.getText().toString());
                    userInfo.money = StringUtils.formatDecimal(String.valueOf(money), 2);
                    UserManager.saveUser(context, userInfo);
                    ToastUtils.show("提现成功");
                    finish();
                }
            }

            @Override
            public void onError(ApiError error) {
                dismissLoadingDialog();
            }
        });
    }
}

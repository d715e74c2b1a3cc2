/*
 * Shows the user's wallet balance and opens the withdrawal, margin and recharge-record screens.
 * The balance text has two sources. onResume shows the money from the locally stored user.
 * initView starts a network request whose result overwrites the text and writes balance and
 * deposit back into the stored user. onResume runs again when the user returns from the withdrawal
 * screen, and that screen lowers the stored balance after a successful withdrawal, so the new
 * figure shows on return.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.StringUtils;

import model.UserInfo;
import entity.WalletInfo;

import common.UserManager;

import api.ApiClient;
import api.ApiError;
import api.ApiCallback.ResultCallback;

/**
 * 余额
 */
public class WalletActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Loaded in onResume. The wallet callback copies balance and deposit into it only if it is
     * non-null when the callback runs; otherwise the server balance is shown but not saved.
     */
    private UserInfo userInfo;

    /**
     * One handler serves both rows. The switch picks the target screen by view id, and any other
     * id does nothing.
     */
    @OnClick({R.id.ll_withdrawal, R.id.ll_margin})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_withdrawal:
                startActivity(new Intent(context, WalletWithActivity.class));
                break;
            case R.id.ll_margin:
                startActivity(new Intent(context, MarginActivity.class));
                break;
            default:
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
        // The title bar's right action opens the recharge record list.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                startActivity(new Intent(context, RechargeRecordActivity.class));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        loadWalletInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        userInfo = UserManager.getUser(context);
        // A missing user or empty money leaves whatever text the view already holds.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.money)) {
            tv_balance.setText(StringUtils.formatDecimal(userInfo.money, 2));
        }
    }

    /**
     * 获取钱包信息
     */
    private void loadWalletInfo() {
        // Only success is handled. On error the callback is empty, so the locally stored balance
        // stays on screen.
        ApiClient.getWalletInfo(new WalletInfo(), new ResultCallback<WalletInfo>() {
            @Override
            public void onSuccess(WalletInfo walletInfo) {
                if (walletInfo != null) {
                    tv_balance.setText(StringUtils.formatDecimal(walletInfo.balance, 2));
                    if (userInfo != null) {
                        // Persisting here lets the next onResume, and anything else reading
                        // UserManager, see the server balance; the deposit goes into the security
                        // field.
                        userInfo.money = walletInfo.balance;
                        userInfo.security = walletInfo.deposit;
                        UserManager.saveUser(context, userInfo);
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
            }
        });
    }

}

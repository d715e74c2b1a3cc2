/*
 * Lets the signed-in user delete their account. Tapping the destroy button checks that the
 * agreement box is ticked, then calls ApiClient.destroyAccount; a non-null response sends the user
 * to the login screen and logs them out locally.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;

import model.DestroyResponse;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

public class DestroyActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.agree_xieyi)
    CheckBox checkBox;

    private void requestDestroy() {
        // Without the agreement box ticked no request is sent; a toast explains that agreement is
        // required.
        if (!checkBox.isChecked()) {
            ToastUtils.show("注销账号必须同意注销协议");
            return;
        }
        ApiClient.destroyAccount(new DestroyResponse(), new ApiCallback.ResultCallback<DestroyResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(DestroyResponse data) {
                // A null response leaves the user on this screen with no message.
                if (data != null) {
                    onDestroySuccess();
                }
            }
        });
    }

    /**
     * Starts LoginActivity first, then asks the application to finish other activities, passing
     * LoginActivity's class, and finally calls UserManager.logout with this activity's context.
     */
    private void onDestroySuccess() {
        startActivity(new Intent(DestroyActivity.this, LoginActivity.class));
        BaseApplication.getInstance().finishOtherActivities(LoginActivity.class);
        UserManager.logout(context);
    }

    @OnClick({R.id.destroy_account})
    void OnClick(View v) {
        // Only the destroy button is bound to this handler, so the id check passes for every bound
        // click.
        if (v.getId() == R.id.destroy_account) {
            requestDestroy();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        title_bar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_destroy;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
    }
}

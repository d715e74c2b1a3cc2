/*
 * Lets a logged-in user set a distance in kilometres, limits typing to 500, sends the value to the
 * server and, on success, writes it into the cached UserInfo. The isGuide intent flag changes the
 * title bar and sends the user on to MainActivity after a save, or when the right title button is
 * tapped. The text watcher enforces the upper bound as the user types, and the save handler checks
 * for empty or non-positive input before submitDistance runs.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;
import utils.StringUtils2;

import model.UserInfo;

import common.ApiCode;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

/**
 * 设置距离
 */
public class SetDistanceActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_distance)
    EditText et_distance;

    /**
     * Cached user loaded in initView; it is given the new distance and saved again after the
     * server confirms.
     */
    private UserInfo userInfo;
    /**
     * Set from the "isGuide" extra; it decides whether MainActivity is opened after saving or from
     * the right title button.
     */
    private boolean isGuide;

    @OnClick({R.id.tv_save})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // A tap while logged out is ignored silently.
                if (!UserManager.isLogin()){
                    return;
                }
                String distance = et_distance.getText().toString();
                if (StringUtils2.isEmpty(distance)) {
                    ToastUtils.show("请输入距离");
                    return;
                }
                // Zero or negative values are rejected, e.g. "0" or "0.0"; values above 500 cannot
                // get here because the text watcher has already replaced them.
                if (Double.valueOf(distance)<=0){
                    ToastUtils.show("距离大于1km");
                    return;
                }
             // The typed string, not the parsed number, is sent and stored, so "12.50" is kept
             // exactly as entered.
             submitDistance(distance);
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        // Only acts in guide mode; it opens MainActivity without saving and without finishing this
        // screen.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                if(isGuide){
                    startActivity(new Intent(context,MainActivity.class));
                }
            }
        });
        et_distance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change is parsed; partial input that cannot be parsed, such as "." or "-",
                // is left alone.
                if(!StringUtils2.isEmpty(charSequence.toString())){
                   double value;
                   try {
                       value = Double.valueOf(charSequence.toString());
                   } catch (NumberFormatException e) {
                       return;
                   }
                   // Example: typing 5, 50, 501 triggers the clamp at "501", shows the toast,
                   // replaces the text with "500" and moves the cursor to the end.
                   if(value>500){
                       ToastUtils.show("距离最大为500km");
                       // setText fires onTextChanged again with "500", which is not above 500, so
                       // the rewrite does not loop.
                       et_distance.setText("500");
                       et_distance.setSelection(et_distance.getText().length());
                   }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        isGuide = getIntent().getBooleanExtra("isGuide",false);
        // In guide mode the title bar's left and right buttons are reconfigured through TitleBar.
        if(isGuide){
            mTitleBar.setLeftShow(0);
            mTitleBar.setRightShow(2);
        }
        userInfo = UserManager.getUser(context);
        if (userInfo != null) {
            // Prefills the saved distance and puts the cursor after it.
            if(!StringUtils2.isEmpty(userInfo.distance)) {
                et_distance.setText(userInfo.distance);
                et_distance.setSelection(userInfo.distance.length());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_distance;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * distance is final so the success callback can store the value that was actually sent.
     */
    private void submitDistance(final String distance) {
        showLoadingDialog();
        ApiClient.setDistance(distance, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {


            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null) {
                    // Any other response code only hides the loading dialog; no message is shown
                    // and the local cache is not touched.
                    if (result.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("保存成功");
                        // The cached value changes only after the server confirms, so a failed
                        // request leaves the stored distance as it was.
                        userInfo.distance = distance;
                        UserManager.saveUser(context,userInfo);
                        if (isGuide) {
                            startActivity(new Intent(context, MainActivity.class));
                        }
                        // Runs after MainActivity is started in guide mode, so this screen leaves
                        // the back stack in both modes.
                        finish();
                    }

                }
            }

            // Hides the dialog that showLoadingDialog opened when the request began.
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }
}

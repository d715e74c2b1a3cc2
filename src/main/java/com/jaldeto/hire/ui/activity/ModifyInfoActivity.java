/*
 * Edits a single profile text: either the real name or the self-introduction, chosen by the
 * "info_type" extra (default 1). The field is prefilled from "info_content". The right title
 * button accepts only non-empty text and sends it in the matching slot of `updateUserInfo`, with
 * empty strings in every other slot. On a success code, it saves the returned user and hands the
 * text back to the caller as an `RESULT_OK` result.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.TitleBarClickListener;
import utils.ToastUtils;

import model.UserInfo;

import common.ApiCode;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;

/**
 * 修改真实姓名或自我介绍
 */
public class ModifyInfoActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.et_info)
    EditText et_info;

    /**
     * A value other than 1 or 2 leaves the title unchanged and makes `saveInfo` send both the name
     * and the introduction as empty strings.
     */
    private int infoType; // 1 真实姓名 2 自我介绍
    private String infoContent; // 信息内容

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_info;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        infoType = getIntent().getIntExtra("info_type", 1);
        String content = getIntent().getStringExtra("info_content");
        if (!TextUtils.isEmpty(content)) {
            et_info.setText(content);
            // This places the cursor after the prefilled text so the user can keep typing at the
            // end.
            et_info.setSelection(content.length());
        }
        switch (infoType) {
            case 1:
                mTitleBar.setTitle("真实姓名");
                break;
            case 2:
                mTitleBar.setTitle("自我介绍");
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
                // The text is captured at click time, so `returnResult` returns exactly what was
                // submitted, not later edits.
                infoContent = et_info.getText().toString();
                if (!TextUtils.isEmpty(infoContent)) {
                    saveInfo();
                } else {
                    ToastUtils.show("请输入信息");
                }
            }
        });
    }

    /**
     * 保存个人信息
     */
    private void saveInfo() {
        String realName = "", intro = "";
        switch (infoType) {
            case 1:
                realName = infoContent;
                break;
            case 2:
                intro = infoContent;
                break;
        }
        showLoadingDialog();
        // Only `realName` and `intro` carry values; all other profile arguments are sent as empty
        // strings.
        ApiClient.updateUserInfo(realName, "", "", "", "",
                "", "", "", "", "",
                "", intro,
                new UserInfo(), new ApiCallback.ResultCallback<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo result) {
                        // Without a success code, no message or result is produced here and the
                        // screen stays open; `onFinish` still dismisses the dialog.
                        if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                            ToastUtils.show("修改成功");
                            UserManager.saveUser(context, result);
                            returnResult();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 返回修改后的内容
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("info_content", infoContent);
        // The caller receives the new text under the same "info_content" key it used to pass the
        // starting value.
        setResult(RESULT_OK, intent);
        finish();
    }
}

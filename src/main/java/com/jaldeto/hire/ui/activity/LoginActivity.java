/*
 * Runs the login screen: login by phone number and SMS code, WeChat or QQ authorization through
 * ShareSDK, or entry as a guest, with a privacy clause that has to be accepted first. Clicks reach
 * OnClick, which checks the agreement and then starts one of these paths. validateForm fills phone
 * and code, and doLogin reads them. A completed social authorization keeps its account in
 * wechatUser or qqUser, so a later phone login can send that account too. Each successful login
 * response with a non-null body goes to handleLoginUser, which stores the user and picks the next
 * screen.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import dialog.BottomDialog;
import dialog.ConfirmDialog;
import dialog.TipDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.base.BaseApplication;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.bean.response.LoginResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import textspan.AttrUtils;
import textspan.ClickSpan;

import utils.LogUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.util.HashMap;
import java.util.UUID;

import model.OrderApi;
import model.UserInfo;

import common.UserManager;

/**
 * @Desc: 登录
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.phone_input)
    EditText mPhoneInput;
    @BindView(R.id.code_input)
    EditText mCodeInput;
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView((R.id.cb_agree))
    CheckBox cb_agree;


    /**
     * Trimmed input, written only by validateForm; doLogin reads these fields, so validateForm
     * must pass first.
     */
    private String phone;
    private String code;
    /**
     * Read from the "isTourist" extra in initView. When true, the clause dialog is skipped, the
     * login button always validates the form, and a login just closes this screen without opening
     * MainActivity.
     */
    private boolean tourist;

    /**
     * Accounts from the last completed QQ or WeChat authorization, built from the platform's
     * exported data. Each social button clears the other platform's account before it starts, and
     * doLogin sends both fields along with the phone login.
     */
    private OrderApi qqUser;
    private OrderApi wechatUser;

    /**
     * Cooldown for resending the SMS code; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the clause dialog's agree button, and by checkAgreement when not in worker mode.
     */
    private boolean agreed = false;

    /**
     * Built lazily by showClauseDialog; set back to null when the user cancels.
     */
    private BottomDialog clauseDialog;
    /**
     * Span colours, assigned in setupClauseText before buildClauseSpan creates spans with them.
     */
    private int linkColor;
    private int linkPressedColor;
    private int dividerColor;
    private int dividerPressedColor;

    /**
     * The checkbox is tested first, and an unchecked box shows a toast. After that, outside worker
     * mode agreed is set and the result is true. In worker mode the result is true only if the
     * dialog's agree button has set agreed; otherwise it returns false with no message.
     */
    private boolean checkAgreement() {
        if (!cb_agree.isChecked()) {
            ToastUtils.show("请您阅读并同意条款");
            return false;
        }
        if (!UserManager.isWorkerMode(context)) {
            agreed = true;
        }
        return agreed;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows a TipDialog: empty
     * phone, phone format, empty code, then code length. For example, the code "12345" gets past
     * the empty check and fails the length check. Only the length is checked, so any 6 characters
     * pass.
     */
    private boolean validateForm() {
        phone = mPhoneInput.getText().toString().trim();
        code = mCodeInput.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            TipDialog.show(this, "请输入手机号");
            return false;
        } else if (!StringUtils2.isPhoneNumber(phone)) {
            TipDialog.show(this, "手机号格式不正确");
            return false;
        } else if (TextUtils.isEmpty(code)) {
            TipDialog.show(this, "请输入验证码");
            return false;
        } else if (code.length() != 6) {
            TipDialog.show(this, "6位验证码");
            return false;
        }
        return true;
    }

    private void setupClauseText(TextView tvClause) {
        linkColor = resource.ResourceUtils.getColor(this, R.color.brown_ee);
        linkPressedColor = resource.ResourceUtils.getColor(this, R.color.brown_ff);
        dividerColor = AttrUtils.getAttrValue(this, R.attr.actionBarDivider);
        dividerPressedColor = AttrUtils.getAttrValue(this, R.attr.actionBarDivider);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickSpans.
        tvClause.setMovementMethod(LinkMovementMethod.getInstance());
        // The colour fields above have to be set before this call, because buildClauseSpan passes
        // them into each span's constructor.
        tvClause.setText(buildClauseSpan(getString(R.string.clause_tips)));
    }

    /**
     * Shown when the "forceLogout" extra is set. Confirm only dismisses the dialog, and the user
     * stays on this screen to log in again.
     */
    private void showKickedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(context, "下线提示", "您的账号在别的设备上登录了，请重新登录");
        dialog.setOnConfirmListener(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Finds each occurrence of the two bracketed titles and makes it clickable. Setting index to
     * end after each match means the next search starts past it. For example, a privacy title at
     * index 3 gives a span over [3, 9), since the title is 6 characters. The type extras are 5 for
     * the first title and 4 for the second, the same values OnClick sends for tv_clause and
     * tv_clause_app.
     */
    private SpannableString buildClauseSpan(String source) {
        String appClause = "《隐私协议》";
        String userClause = "《用户协议》";
        SpannableString spannableString = new SpannableString(source);
        int index = 0;
        while ((index = source.indexOf(appClause, index)) > -1) {
            int end = index + appClause.length();
            ClickSpan span = new ClickSpan(linkColor, linkPressedColor, dividerColor, dividerPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    LoginActivity.this.startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 5));
                }
            };
            spannableString.setSpan(span, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            index = end;
        }
        index = 0;
        while ((index = source.indexOf(userClause, index)) > -1) {
            int end = index + userClause.length();
            ClickSpan span = new ClickSpan(linkColor, linkPressedColor, dividerColor, dividerPressedColor) {
                @Override
                public void onSpanClick(View widget) {
                    LoginActivity.this.startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 4));
                }
            };
            spannableString.setSpan(span, index, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            index = end;
        }
        return spannableString;
    }

    /**
     * Sends the phone number, the code and any stored social account. The loading dialog opened
     * here is closed in onFinish, and a null result is ignored.
     */
    private void doLogin() {
        showLoadingDialog();
        api.ApiClient.phoneLogin(phone, code, wechatUser, qqUser, new LoginResponse(), new api.ApiCallback.ResultCallback<LoginResponse>() {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LoginResponse result) {
                if (result != null) {
                    handleLoginUser(result.user);
                }
            }
        });
    }

    private void handleLoginUser(UserInfo user) {
        // The user is saved even when null. Only the session binding needs a non-null user, for
        // its id.
        UserManager.saveUser(context, user);
        if (user != null) {
            session.SessionBinder.bind(user.id);
        }

        // A null user gives false here. Example: in worker mode a user with is_real 0 goes to
        // SetSkillsActivity with isGuide set.
        boolean needSkillsGuide = UserManager.isWorkerMode(context) && user != null && user.is_real != 1;
        if (needSkillsGuide) {
            startActivity(new Intent(context, SetSkillsActivity.class).putExtra("isGuide", true));
        } else if (tourist) {
            finish();
        } else {
            startActivity(new Intent(context, MainActivity.class));
        }
        // Every branch ends by closing this screen, so the back button does not return to login.
        finish();
    }

    /**
     * The dialog is built only once and cannot be dismissed by back or by tapping outside, so the
     * user has to pick a button. Cancel closes the dialog, clears the field and finishes the
     * activity. Agree sets agreed, calls submitPrivacyPolicy on the application, dismisses the
     * dialog and ticks cb_agree, so the next checkAgreement passes.
     */
    private void showClauseDialog() {
        if (clauseDialog == null) {
            clauseDialog = new BottomDialog(context, R.layout.dialog_clause);
            clauseDialog.setCancelable(false);
            clauseDialog.setCanceledOnTouchOutside(false);
            clauseDialog.setGravity(Gravity.CENTER);
            clauseDialog.setAnimationStyle(R.style.MenuDialog_Animation);
            clauseDialog.setSize(0.7, 0.9);
            setupClauseText((TextView) clauseDialog.getView(R.id.tv_clause));

            clauseDialog.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clauseDialog != null) {
                        clauseDialog.dismiss();
                        clauseDialog = null;
                    }
                    finish();
                }
            });
            clauseDialog.getView(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreed = true;
                    BaseApplication.getInstance().submitPrivacyPolicy();
                    if (clauseDialog != null) {
                        clauseDialog.dismiss();
                    }
                    cb_agree.setChecked(true);
                }
            });
        }
        // The check skips show() while the dialog is already on screen.
        if (clauseDialog != null && !clauseDialog.isShowing()) {
            clauseDialog.show();
        }
    }



    /**
     * removeAccount(true) drops any cached authorization, so each tap runs a new authorization.
     * The listener and ShareSDK.setActivity are set before showUser(null), which starts the flow.
     * On success the platform's exported data becomes wechatUser, and its openid is used for the
     * WeChat login.
     */
    public void authorizeWechat() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat == null) {
            ToastUtils.show("Wechat is not installed");
        } else {
            wechat.removeAccount(true);
            wechat.SSOSetting(false);
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    String dblog = platform.getDb().exportData();
                    wechatUser = new OrderApi(dblog);
                    if (wechatUser != null) {
                        final String openid = wechatUser.openid;

                        // This callback is not assumed to run on the UI thread, so the loading
                        // dialog and the login are posted there, in that order. loginByWechat
                        // dismisses the dialog when the request finishes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog();
                                loginByWechat(openid);
                            }
                        });
                    }

                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    LogUtils.log("微信授权失败");
                    ToastUtils.show("授权失败");
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    ToastUtils.show(" 取消授权");
                }
            });
            ShareSDK.setActivity(this);
            wechat.showUser(null);
        }
    }

    /**
     * Works the same way as authorizeWechat, but the QQ account is kept in qqUser and its unionid,
     * not an openid, is sent to loginByQq.
     */
    public void authorizeQq() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (qq == null) {
            ToastUtils.show("Wechat is not installed");
        } else {
            qq.removeAccount(true);
            qq.SSOSetting(false);
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                    String user = platform.getDb().exportData();
                    qqUser = new OrderApi(user);
                    if (qqUser != null) {
                        final String unionid = qqUser.unionid;
                        // Switches to the UI thread for the same reason as in authorizeWechat:
                        // first the loading dialog, then the request, whose onFinish closes it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showLoadingDialog();
                                loginByQq(unionid);
                            }
                        });
                    }
                }

                @Override
                public void onError(Platform platform, int action, Throwable throwable) {
                    LogUtils.log("QQ授权失败");
                    ToastUtils.show("授权失败");
                }

                @Override
                public void onCancel(Platform platform, int action) {
                    ToastUtils.show(" 取消授权");
                }
            });
            ShareSDK.setActivity(this);
            qq.showUser(null);
        }
    }

    /**
     * Sets a white status bar in light mode.
     */
    protected void initStatusBar2() {
        statusbar.StatusBarHelper.setColor(this, getResources().getColor(R.color.white),
                0);
        statusbar.StatusBarHelper.setLightMode(this, true);
    }

    /**
     * code_tv cannot be clicked for 60000 ms and shows the remaining seconds every 1000 ms.
     * Integer division truncates, so 45300 ms left shows "45s". onFinish puts back the label and
     * makes code_tv clickable again. The countdown starts as soon as the request is sent, whatever
     * the server replies.
     */
    public void startCountDown() {
        code_tv.setClickable(false);
        countDownTimer = new CountDownTimer(60000, 1000L) {
            public void onTick(long m) {
                code_tv.setText((m / 1000L) + "s");
            }

            public void onFinish() {
                code_tv.setText("获取验证码");
                code_tv.setClickable(true);
            }
        }.start();
    }

    /**
     * isFastClick drops repeated taps before any case runs.
     */
    @OnClick({R.id.login_btn, R.id.iv_weixin_login, R.id.iv_qq_login, R.id.tv_clause, R.id.tv_clause_app, R.id.forget_pwd, R.id.iv_back, R.id.code_tv})
    void OnClick(View view) {
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.code_tv:
                // Unlike validateForm, this number is not trimmed before it is checked and sent.
                String mobile = mPhoneInput.getText().toString();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show("请输入手机号");
                    return;
                } else if (!StringUtils2.isPhoneNumber(mobile)) {
                    ToastUtils.show("请输入正确的手机号");
                    return;
                } else {
                    sendSmsCode(mobile);
                    startCountDown();

                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clause:
                startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 5));
                break;
            case R.id.tv_clause_app:
                startActivity(new Intent(context, PubTextActivity.class).putExtra("type", 4));
                break;
            case R.id.iv_weixin_login:
                if (checkAgreement()) {
                    // Clears any earlier QQ account so that a later phone login does not send a QQ
                    // account together with the WeChat one.
                    qqUser = null;
                    authorizeWechat();
                }
                break;
            case R.id.iv_qq_login:
                if (checkAgreement()) {
                    wechatUser = null;
                    authorizeQq();
                }
                break;
            case R.id.login_btn:
                if (checkAgreement()) {
                    // A filled phone field, or tourist mode, leads to a real login. An empty field
                    // outside tourist mode enters as a guest: MainActivity opens, and a random
                    // UUID becomes the visitor id only if none is stored, so an existing guest
                    // identity is kept.
                    if (!(TextUtils.isEmpty(mPhoneInput.getText().toString().trim())) || tourist) {
                        if (validateForm()) {
                            doLogin();
                        }
                    } else {
                        startActivity(new Intent(context, MainActivity.class));
                        if (TextUtils.isEmpty(UserManager.getVisitorId(this))) {
                            UserManager.setVisitorId(this, UUID.randomUUID().toString());
                        }
                        finish();
                    }
                }
                break;

        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
            }
        });
        cb_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }


    // Overrides
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        initStatusBar2();
        // Read before the dialog decision just below, which relies on it.
        tourist = getIntent().getBooleanExtra("isTourist", false);
        if (!tourist) {
            showClauseDialog();
        }

        // Can be shown together with the clause dialog.
        boolean forceLogout = getIntent().getBooleanExtra("forceLogout", false);
        if (forceLogout) {
            showKickedDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to code_tv after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * A toast is shown only for a non-null success. onFinish does nothing because no loading
     * dialog was opened for this request.
     */
    private void sendSmsCode(String mobile) {
        api.ApiClient.getSmsCode(mobile, new PublishResponse(), new api.ApiCallback.ResultCallback<PublishResponse>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(PublishResponse obj) {
                if (obj != null) {
                    ToastUtils.show("验证码已发送");
                }
            }
        });
    }


    /**
     * Called after showLoadingDialog, and onFinish closes that dialog. For error code 10004 a
     * toast also asks the user to bind a phone number. qqUser stays set, so a following phone
     * login through doLogin sends the QQ account too.
     */
    public void loginByQq(String code) {
        ApiClient.qqLogin(code, new LoginResponse(), new ApiCallback.ResultCallback<LoginResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (error.code == 10004) {
                    ToastUtils.show("QQ授权成功，请绑定手机号");
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LoginResponse obj) {
                if (obj != null) {
                    handleLoginUser(obj.user);
                }
            }
        });
    }

    /**
     * Same as loginByQq, but keyed by the WeChat openid, and on code 10004 the WeChat account in
     * wechatUser is carried into the next phone login.
     */
    public void loginByWechat(String code) {
        ApiClient.wechatLogin(code, new LoginResponse(), new ApiCallback.ResultCallback<LoginResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (error.code == 10004) {
                    ToastUtils.show("微信授权成功，请绑定手机号");
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(LoginResponse obj) {
                if (obj != null) {
                    handleLoginUser(obj.user);
                }
            }
        });
    }
}

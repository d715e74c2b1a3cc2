/*
 * Connects LoginActivity's annotated fields to views found under a root view, and sends clicks on
 * eight views to target.OnClick. The constructor looks up each view, stores it in the target field
 * when there is one, and attaches a listener. unbind undoes this once: it clears the target's
 * fields, removes every listener and drops the stored views.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View viewCodeTv;

  private View viewForgetPwd;

  private View viewLoginBtn;

  private View viewWeixinLogin;

  private View viewQqLogin;

  private View viewClause;

  private View viewClauseApp;

  private View viewBack;

  /**
   * Each string names the field or method for the error raised when a required view is missing, so
   * a layout without one of these ids fails here, not later.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.phone_input, "field 'mPhoneInput'", EditText.class);
    target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'mCodeInput'", EditText.class);
    // code_tv is both a field and a click source, so it is found once, cast for the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.code_tv, "field 'code_tv' and method 'OnClick'");
    target.code_tv = Utils.castView(view, R.id.code_tv, "field 'code_tv'", TextView.class);
    viewCodeTv = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, in
    // addition to the isFastClick check inside OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    // forget_pwd has no field and only gets a click listener.
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'OnClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'OnClick'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weixin_login, "method 'OnClick'");
    viewWeixinLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "method 'OnClick'");
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'OnClick'");
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause_app, "method 'OnClick'");
    viewClauseApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails here and does not clear anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mPhoneInput = null;
    target.mCodeInput = null;
    target.code_tv = null;
    target.cb_agree = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // listeners after unbinding.
    viewCodeTv.setOnClickListener(null);
    viewCodeTv = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewWeixinLogin.setOnClickListener(null);
    viewWeixinLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewClauseApp.setOnClickListener(null);
    viewClauseApp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

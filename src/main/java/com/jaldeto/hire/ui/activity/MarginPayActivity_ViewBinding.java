/*
 * Binds MarginPayActivity's title bar, amount field, balance label and checkbox from its layout,
 * and sends clicks on tv_pay to its OnClick method. Each lookup throws if the view is missing.
 * unbind clears everything and can run only once.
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

public class MarginPayActivity_ViewBinding implements Unbinder {
  private MarginPayActivity target;

  private View viewPay;

  public MarginPayActivity_ViewBinding(final MarginPayActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.et_margin = Utils.findRequiredViewAsType(source, R.id.et_margin, "field 'et_margin'", EditText.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.cb_balance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cb_balance'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'OnClick'");
    viewPay = view;
    // Debounced, so taps arriving before the previous click has been handled are dropped and the
    // pay sheet opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MarginPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.et_margin = null;
    target.tv_balance = null;
    target.cb_balance = null;

    // Removing the listener drops the reference from the button back to the activity.
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}

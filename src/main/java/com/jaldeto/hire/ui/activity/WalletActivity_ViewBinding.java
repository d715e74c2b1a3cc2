/*
 * Binds WalletActivity's title bar and balance text to views found by id. It hooks the withdrawal
 * and margin rows to the activity's single OnClick through debouncing listeners, which tell the
 * two apart by the view passed in. unbind clears both fields and both listeners, and throws if it
 * is called a second time.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Each row view is kept so unbind can remove exactly the listener set in the constructor.
   */
  private View viewWithdrawal;

  private View viewMargin;

  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the per-row fields, not this local, keep the
    // references for unbind.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_withdrawal, "method 'OnClick'");
    viewWithdrawal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_margin, "method 'OnClick'");
    viewMargin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target doubles as the bound flag. It is nulled before anything else, so a repeat call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_balance = null;

    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewMargin.setOnClickListener(null);
    viewMargin = null;
  }
}

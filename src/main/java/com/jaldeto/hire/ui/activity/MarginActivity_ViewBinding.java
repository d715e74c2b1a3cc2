/*
 * Binds MarginActivity's views from its layout and routes clicks on the pay and return buttons to
 * its OnClick method; unbind undoes both. The constructor looks up each required view by id and
 * throws if one is missing. It keeps the two clickable views so their listeners can be cleared
 * later.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class MarginActivity_ViewBinding implements Unbinder {
  private MarginActivity target;

  private View viewReturnMargin;

  private View viewPayMargin;

  public MarginActivity_ViewBinding(final MarginActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_margin, "method 'OnClick'");
    viewReturnMargin = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a double tap opens one screen or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_margin, "method 'OnClick'");
    viewPayMargin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call finds target null and throws. Clearing the fields and
   * listeners removes the references from the views back to the activity.
   */
  @Override
  public void unbind() {
    MarginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.recyclerView = null;
    target.tv_money = null;

    viewReturnMargin.setOnClickListener(null);
    viewReturnMargin = null;
    viewPayMargin.setOnClickListener(null);
    viewPayMargin = null;
  }
}

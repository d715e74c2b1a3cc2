/*
 * Wires a VipActivity's views. The constructor finds six required views in the source hierarchy,
 * casts each to its expected type and stores it in the activity's fields. It also routes clicks on
 * the buy view to the activity's OnClick through a debouncing listener. unbind reverses all of
 * this: it clears the fields and the listener, and it can run only once per binding.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Nulling it there marks the binding as cleared, and the second-call check
   * depends on that.
   */
  private VipActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewBuy;

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", IGridView.class);
    target.tv_no_vip = Utils.findRequiredViewAsType(source, R.id.tv_no_vip, "field 'tv_no_vip'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.cb_balance = Utils.findRequiredViewAsType(source, R.id.cb_balance, "field 'cb_balance'", CheckBox.class);
    target.tv_vip_time = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    // The description string appears in the error Utils raises when the id is not found in the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'OnClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.gridView = null;
    target.tv_no_vip = null;
    target.tv_balance = null;
    target.cb_balance = null;
    target.tv_vip_time = null;

    // The anonymous listener holds the activity, so it is removed here to stop the buy view from
    // keeping the activity reachable.
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}

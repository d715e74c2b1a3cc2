/*
 * Looks up the three views of a points-package row by id, casts each to its widget type and stores
 * it on the given holder. unbind later clears those fields so the holder no longer points at the
 * row's views.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class JifenAdapter$JifenViewHolder_ViewBinding implements Unbinder {
  private JifenAdapter.JifenViewHolder target;

  public JifenAdapter$JifenViewHolder_ViewBinding(JifenAdapter.JifenViewHolder target,
      View source) {
    this.target = target;

    target.count = Utils.findRequiredViewAsType(source, R.id.jifen_count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.jifen_price, "field 'price'", TextView.class);
    target.selected = Utils.findRequiredViewAsType(source, R.id.package_selected, "field 'selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    JifenAdapter.JifenViewHolder target = this.target;
    // unbind works only once: the target is cleared before the fields, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count = null;
    target.price = null;
    target.selected = null;
  }
}

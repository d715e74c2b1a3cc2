/*
 * Looks up the four views of one top-up record row by id and stores them in the holder's fields,
 * then clears them in unbind. unbind nulls the stored holder first, so it can run only once; a
 * repeat throws IllegalStateException.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class RechargeRecordAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  private RechargeRecordAdapter.InfoViewHolder target;

  public RechargeRecordAdapter$InfoViewHolder_ViewBinding(RechargeRecordAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another class.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeRecordAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}

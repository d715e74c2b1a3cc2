/*
 * Connects the five view fields of a margin-record row holder to views looked up by id under a
 * source view, and releases them again. ButterKnife.bind in the holder's constructor reaches this
 * class by name and calls its (target, source) constructor; unbind later nulls the same fields.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MarginRecordAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private MarginRecordAdapter.InfoViewHolder target;

  public MarginRecordAdapter$InfoViewHolder_ViewBinding(MarginRecordAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class, and the quoted field name goes into that message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    MarginRecordAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tv_status = null;
    target.tv_date = null;
    target.tv_time = null;
    target.tv_money = null;
  }
}

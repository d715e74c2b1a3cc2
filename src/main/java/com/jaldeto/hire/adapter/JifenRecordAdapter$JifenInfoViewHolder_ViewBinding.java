/*
 * Looks up the name, date and amount views of a points-record row by id, casts them to TextView
 * and stores them on the given holder. unbind clears them again.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class JifenRecordAdapter$JifenInfoViewHolder_ViewBinding implements Unbinder {
  private JifenRecordAdapter.JifenInfoViewHolder target;

  public JifenRecordAdapter$JifenInfoViewHolder_ViewBinding(JifenRecordAdapter.JifenInfoViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    JifenRecordAdapter.JifenInfoViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.date = null;
    target.jifen = null;
  }
}

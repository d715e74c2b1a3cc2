/*
 * Connects the seven view fields of CircleRecomAdapter.InfoViewHolder to their child views in a
 * row layout, and clears them again. Each lookup uses Utils.findRequiredViewAsType, which throws
 * if the id is missing under the source view or the view has another type, so layout and holder
 * must stay in step. unbind nulls the same fields and throws IllegalStateException if called a
 * second time.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class CircleRecomAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private CircleRecomAdapter.InfoViewHolder target;

  public CircleRecomAdapter$InfoViewHolder_ViewBinding(CircleRecomAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_focus_num = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tv_focus_num'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleRecomAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv_pic = null;
    target.tv_title = null;
    target.tv_focus_num = null;
    target.tv_distance = null;
    target.tv_focus = null;
    target.tv_common = null;
  }
}

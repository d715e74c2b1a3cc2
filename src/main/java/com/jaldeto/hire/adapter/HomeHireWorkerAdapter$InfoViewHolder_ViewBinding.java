/*
 * Fills and clears the child-view fields of the hire-worker list row holder. The constructor looks
 * up each view by its resource id in the row and stores it on the holder. unbind sets those fields
 * back to null, and a second call throws.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeHireWorkerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind to mark the binding as cleared.
   */
  private HomeHireWorkerAdapter.InfoViewHolder target;

  public HomeHireWorkerAdapter$InfoViewHolder_ViewBinding(HomeHireWorkerAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, when the layout lacks that id. The layout
    // and the holder must therefore keep the same ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // This is an untyped lookup, because the holder's field is a plain View.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    // The reference is cleared before the fields are, so a repeated unbind fails fast at the null
    // check.
    HomeHireWorkerAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mLine = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.tv_price = null;
    target.tv_publish_time = null;
    target.tv_distance = null;
  }
}

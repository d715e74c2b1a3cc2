/*
 * Fills and clears the child-view fields of the freight list row holder. The constructor looks up
 * each view by its resource id inside the row view and stores it on the holder, so the adapter can
 * use the fields without further lookups. unbind sets those same fields back to null and may be
 * called only once per binding.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeFreightAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; it is set to null on unbind, which is how a second
   * unbind call is detected.
   */
  private HomeFreightAdapter.InfoViewHolder target;

  public HomeFreightAdapter$InfoViewHolder_ViewBinding(HomeFreightAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row layout has no view with that id, and the quoted field
    // name appears only in that error message. The layout and the holder's fields must therefore
    // list the same ids.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // This is a plain lookup with no type check, because the holder declares this field as a
    // generic View.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    // The binding's own reference is read and cleared before the fields are touched, so a repeated
    // call fails at the null check instead of clearing the fields twice.
    HomeFreightAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer refers to any of the row's views.
    target.mRoot = null;
    target.mLine = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_time = null;
    target.tv_send_address = null;
    target.tv_receive_address = null;
    target.tv_price = null;
    target.tv_publish_time = null;
    target.tv_distance = null;
  }
}

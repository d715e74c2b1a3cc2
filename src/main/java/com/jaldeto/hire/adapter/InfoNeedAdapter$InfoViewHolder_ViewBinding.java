/*
 * Connects each view field of an InfoNeedAdapter.InfoViewHolder to a child of the item layout, and
 * later releases them. The holder has two sets of card fields, the second starting at
 * layout_freight and mostly named with a 2 suffix, plus the shared root and stripe. Both sets are
 * looked up here, whichever one the adapter later shows. The constructor does the lookups, and
 * unbind, allowed once, clears the target and then every field.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class InfoNeedAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a repeated call is
   * caught.
   */
  private InfoNeedAdapter.InfoViewHolder target;

  public InfoNeedAdapter$InfoViewHolder_ViewBinding(InfoNeedAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing under the
    // source view or the view has another class. So both card sets must exist in the inflated
    // layout.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    target.layout_hire = Utils.findRequiredViewAsType(source, R.id.layout_hire, "field 'layout_hire'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    // From here on, the fields belong to the second card set, bound in the same pass as the first.
    target.layout_freight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layout_freight'", LinearLayout.class);
    target.iv_head2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'iv_head2'", ImageView.class);
    target.iv_vip_sign2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign2, "field 'iv_vip_sign2'", ImageView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_job2 = Utils.findRequiredViewAsType(source, R.id.tv_job2, "field 'tv_job2'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_publish_time2 = Utils.findRequiredViewAsType(source, R.id.tv_publish_time2, "field 'tv_publish_time2'", TextView.class);
    target.tv_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tv_distance2'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoNeedAdapter.InfoViewHolder target = this.target;
    // A null target means unbind already ran, and the exception reports the repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so any later call fails the check above.
    this.target = null;

    // Dropping every field reference, for both card sets, lets the holder release the item views.
    target.mRoot = null;
    target.mLine = null;
    target.layout_hire = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.tv_price = null;
    target.tv_publish_time = null;
    target.tv_distance = null;
    target.layout_freight = null;
    target.iv_head2 = null;
    target.iv_vip_sign2 = null;
    target.tv_name2 = null;
    target.tv_job2 = null;
    target.tv_time2 = null;
    target.tv_price2 = null;
    target.tv_publish_time2 = null;
    target.tv_distance2 = null;
    target.tv_send_address = null;
    target.tv_receive_address = null;
  }
}

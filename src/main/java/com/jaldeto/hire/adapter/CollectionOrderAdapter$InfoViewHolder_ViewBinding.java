/*
 * Fills every view field of the order-list row holder from a row layout, and clears them again.
 * The constructor runs once per holder, when the holder binds itself, and looks each view up by
 * its id under the row root. unbind reverses that and can run only once per binding. Both the hire
 * group and the freight group are looked up for every row, because the adapter chooses which group
 * to show only when it fills the row.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class CollectionOrderAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. The constructor sets it and unbind resets it to null, which is how
   * unbind detects a second call.
   */
  private CollectionOrderAdapter.InfoViewHolder target;

  /**
   * Every lookup here is required. A missing id, or a view of another class, fails in this
   * constructor with a message naming the field. The row layout must therefore contain all
   * twenty-seven ids, those of both groups included.
   */
  public CollectionOrderAdapter$InfoViewHolder_ViewBinding(CollectionOrderAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.layout_hire = Utils.findRequiredViewAsType(source, R.id.layout_hire, "field 'layout_hire'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // The holder declares this field as a plain View, so it is found without a type check or cast.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    // The freight group starts here. Where its ids mirror a hire-group view they carry a 2 suffix,
    // so both copies can be told apart within the same row.
    target.layout_freight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layout_freight'", LinearLayout.class);
    target.iv_head2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'iv_head2'", ImageView.class);
    target.iv_vip_sign2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign2, "field 'iv_vip_sign2'", ImageView.class);
    // Like iv_real_name, this is a plain View field, so no class is checked.
    target.iv_real_name2 = Utils.findRequiredView(source, R.id.iv_real_name2, "field 'iv_real_name2'");
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_job2 = Utils.findRequiredViewAsType(source, R.id.tv_job2, "field 'tv_job2'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_publish_time2 = Utils.findRequiredViewAsType(source, R.id.tv_publish_time2, "field 'tv_publish_time2'", TextView.class);
    target.tv_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tv_distance2'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_cancel2 = Utils.findRequiredViewAsType(source, R.id.tv_cancel2, "field 'tv_cancel2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first so it can be cleared before the views are released. A
    // second call then finds null and throws.
    CollectionOrderAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even while the holder object
    // itself is still referenced.
    target.mRoot = null;
    target.layout_hire = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_time = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.tv_price = null;
    target.tv_publish_time = null;
    target.tv_distance = null;
    target.tv_cancel = null;
    target.layout_freight = null;
    target.iv_head2 = null;
    target.iv_vip_sign2 = null;
    target.iv_real_name2 = null;
    target.tv_name2 = null;
    target.tv_job2 = null;
    target.tv_time2 = null;
    target.tv_price2 = null;
    target.tv_publish_time2 = null;
    target.tv_distance2 = null;
    target.tv_send_address = null;
    target.tv_receive_address = null;
    target.tv_cancel2 = null;
  }
}

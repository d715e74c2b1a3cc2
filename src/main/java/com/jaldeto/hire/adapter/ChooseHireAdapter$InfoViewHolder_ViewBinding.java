/*
 * Connects each view field of ChooseHireAdapter.InfoViewHolder to its child view in a row layout,
 * and later disconnects them. The constructor looks up every id under the source view with
 * Utils.findRequiredViewAsType. That call throws when a view is missing or has the wrong type, so
 * a layout lacking any of these ids fails as soon as the holder is created. unbind nulls the same
 * fields and works only once.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

public class ChooseHireAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private ChooseHireAdapter.InfoViewHolder target;

  public ChooseHireAdapter$InfoViewHolder_ViewBinding(ChooseHireAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
    // Looked up with findRequiredView and no type because the holder declares iv_real_name as a
    // plain View, so any view class at that id is accepted.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.iv_report = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'iv_report'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseHireAdapter.InfoViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the holder's fields, so this binding drops its reference to the holder even
    // though the fields are reset afterwards.
    this.target = null;

    target.mRoot = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_num = null;
    target.tv_agree = null;
    target.iv_delete = null;
    target.starLinearLayout = null;
    target.tv_score = null;
    target.tv_service_num = null;
    target.iv_real_name = null;
    target.iv_report = null;
    target.tv_distance = null;
    target.tv_call = null;
  }
}

/*
 * Fills the view fields of a ContactUserAdapter.InfoViewHolder from its item view and clears them
 * again on unbind. The constructor finds each child by resource id and casts it to the field type,
 * and unbind nulls every field once.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class ContactUserAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled, kept until unbind; null means the binding is already cleared.
   */
  private ContactUserAdapter.InfoViewHolder target;

  public ContactUserAdapter$InfoViewHolder_ViewBinding(ContactUserAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // The field mRoot is filled from the view with id item_root, so the field name and the
    // resource id differ here.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactUserAdapter.InfoViewHolder target = this.target;
    // Calling unbind twice throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_focus = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_common = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.iv_delete = null;
  }
}

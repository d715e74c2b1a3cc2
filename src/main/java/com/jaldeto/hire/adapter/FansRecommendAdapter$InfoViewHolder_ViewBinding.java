/*
 * Finds each view of a fan recommendation row inside the source view by its id and stores it into
 * the matching field of the given holder, so the adapter can fill the row.
 * Utils.findRequiredViewAsType throws when a required view is not found. unbind reverses this by
 * dropping the holder and nulling every field it set.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class FansRecommendAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object filled; it is null after unbind, which is how a repeated
   * unbind is detected.
   */
  private FansRecommendAdapter.InfoViewHolder holder;

  public FansRecommendAdapter$InfoViewHolder_ViewBinding(FansRecommendAdapter.InfoViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    holder.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    holder.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    holder.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    holder.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    holder.tv_common = Utils.findRequiredViewAsType(source, R.id.tv_common, "field 'tv_common'", TextView.class);
    holder.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    holder.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    holder.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  /**
   * Must be called at most once per binding; a second call finds the holder already cleared and
   * throws IllegalStateException.
   */
  @Override
  public void unbind() {
    FansRecommendAdapter.InfoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later call reaches the null check above
    // instead of nulling the fields again.
    this.holder = null;

    holder.mRoot = null;
    holder.iv_head = null;
    holder.iv_vip_sign = null;
    holder.tv_focus = null;
    holder.tv_name = null;
    holder.tv_company = null;
    holder.tv_common = null;
    holder.tv_age = null;
    holder.iv_sex = null;
    holder.iv_delete = null;
  }
}

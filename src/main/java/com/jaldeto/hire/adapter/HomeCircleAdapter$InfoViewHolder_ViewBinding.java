/*
 * Finds each view of a home circle post row inside the source view by its id and stores it into
 * the matching field of the given holder, for the adapter to fill. Utils.findRequiredViewAsType
 * throws when a required view is not found. unbind drops the holder and nulls every field set
 * here, so the row's views can be released.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.DrawableTextView;

public class HomeCircleAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled here; it becomes null on unbind, which marks the binding as
   * cleared.
   */
  private HomeCircleAdapter.InfoViewHolder holder;

  public HomeCircleAdapter$InfoViewHolder_ViewBinding(HomeCircleAdapter.InfoViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    holder.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    holder.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    holder.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    holder.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // This view is looked up without a type cast and kept as a plain View, which matches the View
    // type of the holder field.
    holder.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    holder.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    holder.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    holder.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    holder.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    holder.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    holder.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
    // This view is cast to the custom DrawableTextView, because the adapter calls setDrawableImage
    // on it.
    holder.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", DrawableTextView.class);
    holder.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    holder.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    holder.ll_comment_new = Utils.findRequiredViewAsType(source, R.id.ll_comment_new, "field 'll_comment_new'", LinearLayout.class);
    holder.tv_comment_new = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'tv_comment_new'", TextView.class);
  }

  /**
   * Callable at most once; a second call throws IllegalStateException because the holder reference
   * is already null.
   */
  @Override
  public void unbind() {
    HomeCircleAdapter.InfoViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a repeated call stops at the null check above.
    this.holder = null;

    holder.mRoot = null;
    holder.mLine = null;
    holder.mGridView = null;
    holder.iv_head = null;
    holder.iv_vip_sign = null;
    holder.iv_real_name = null;
    holder.tv_name = null;
    holder.tv_job = null;
    holder.tv_content = null;
    holder.tv_time = null;
    holder.tv_distance = null;
    holder.tv_address = null;
    holder.tv_circle = null;
    holder.tv_like = null;
    holder.tv_comment = null;
    holder.tv_share = null;
    holder.ll_comment_new = null;
    holder.tv_comment_new = null;
  }
}

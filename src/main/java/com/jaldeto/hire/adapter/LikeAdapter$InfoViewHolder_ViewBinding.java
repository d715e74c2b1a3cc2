/*
 * Looks up every view of an item_like row by id, casts each to its widget type and stores it on
 * the given holder. The row holds two parallel sets of views: one used for type-4 posts and a
 * suffix-2 copy used for type-3 posts. Both sets are looked up for every row, whichever type it
 * later shows. unbind clears the same fields again, releasing the holder's hold on the row's
 * views.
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

public class LikeAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private LikeAdapter.InfoViewHolder target;

  public LikeAdapter$InfoViewHolder_ViewBinding(LikeAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // mRoot is the row's outer layout; convert reads and rewrites its layout params to set the row
    // margins.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    // layout_circle and the fields after it, up to tv_comment_new, form the type-4 layout.
    target.layout_circle = Utils.findRequiredViewAsType(source, R.id.layout_circle, "field 'layout_circle'", LinearLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // findRequiredViewAsType fails when a view is missing from the row layout, naming the field in
    // its message, so the layout must contain every id listed here.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // Looked up as DrawableTextView because convert swaps its icon through setDrawableImage.
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", DrawableTextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.ll_comment_new = Utils.findRequiredViewAsType(source, R.id.ll_comment_new, "field 'll_comment_new'", LinearLayout.class);
    target.tv_comment_new = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'tv_comment_new'", TextView.class);
    // layout_skill and the fields with a 2 suffix form the type-3 layout, matching the type-4 set
    // one for one.
    target.layout_skill = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'layout_skill'", LinearLayout.class);
    target.mGridView2 = Utils.findRequiredViewAsType(source, R.id.gridView2, "field 'mGridView2'", GridView.class);
    target.iv_head2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'iv_head2'", ImageView.class);
    target.iv_vip_sign2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign2, "field 'iv_vip_sign2'", ImageView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_job2 = Utils.findRequiredViewAsType(source, R.id.tv_job2, "field 'tv_job2'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.tv_distance2 = Utils.findRequiredViewAsType(source, R.id.tv_distance2, "field 'tv_distance2'", TextView.class);
    target.tv_address2 = Utils.findRequiredViewAsType(source, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    // Also a DrawableTextView, for the same icon swap on type-3 rows.
    target.tv_like2 = Utils.findRequiredViewAsType(source, R.id.tv_like2, "field 'tv_like2'", DrawableTextView.class);
    target.tv_comment2 = Utils.findRequiredViewAsType(source, R.id.tv_comment2, "field 'tv_comment2'", TextView.class);
    target.tv_share2 = Utils.findRequiredViewAsType(source, R.id.tv_share2, "field 'tv_share2'", TextView.class);
    target.ll_comment_new2 = Utils.findRequiredViewAsType(source, R.id.ll_comment_new2, "field 'll_comment_new2'", LinearLayout.class);
    target.tv_comment_new2 = Utils.findRequiredViewAsType(source, R.id.tv_comment_new2, "field 'tv_comment_new2'", TextView.class);
  }

  @Override
  public void unbind() {
    LikeAdapter.InfoViewHolder target = this.target;
    // Clearing the target first makes unbind a one-shot: a second call sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both view sets are cleared field for field, matching the constructor.
    target.mRoot = null;
    target.mLine = null;
    target.layout_circle = null;
    target.mGridView = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.ll_comment_new = null;
    target.tv_comment_new = null;
    target.layout_skill = null;
    target.mGridView2 = null;
    target.iv_head2 = null;
    target.iv_vip_sign2 = null;
    target.tv_name2 = null;
    target.tv_job2 = null;
    target.tv_content2 = null;
    target.tv_time2 = null;
    target.tv_distance2 = null;
    target.tv_address2 = null;
    target.tv_like2 = null;
    target.tv_comment2 = null;
    target.tv_share2 = null;
    target.ll_comment_new2 = null;
    target.tv_comment_new2 = null;
  }
}

/*
 * Connects each view field of a HomeSkillAdapter.InfoViewHolder to a child of the inflated item
 * layout, and later releases those links. The constructor looks up every id under the given source
 * view and stores the result in the holder's matching field. unbind clears the target and then
 * every field, and it may run only once per instance, after construction.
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

public class HomeSkillAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept until unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private HomeSkillAdapter.InfoViewHolder target;

  public HomeSkillAdapter$InfoViewHolder_ViewBinding(HomeSkillAdapter.InfoViewHolder target,
                                                     View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws when the id is absent or
    // the view has another class. The quoted field name goes into that error message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // iv_real_name is fetched without a class check because the holder declares it as a plain
    // View.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", DrawableTextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.ll_comment_new = Utils.findRequiredViewAsType(source, R.id.ll_comment_new, "field 'll_comment_new'", LinearLayout.class);
    target.tv_comment_new = Utils.findRequiredViewAsType(source, R.id.tv_comment_new, "field 'tv_comment_new'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSkillAdapter.InfoViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later call fails the check above.
    this.target = null;

    // Nulling every field lets the holder drop its references to the item's views once the binding
    // is released.
    target.mRoot = null;
    target.mLine = null;
    target.mGridView = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_content = null;
    target.tv_address = null;
    target.tv_publish_time = null;
    target.tv_distance = null;
    target.tv_like = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.ll_comment_new = null;
    target.tv_comment_new = null;
  }
}

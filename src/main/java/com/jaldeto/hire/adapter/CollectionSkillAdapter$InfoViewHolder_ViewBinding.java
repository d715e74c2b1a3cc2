/*
 * Fills each view field of the skill-list row holder from its row layout, and clears them again.
 * The constructor runs when the holder binds itself and looks up twelve views by id under the row
 * root. unbind releases them and can run only once per binding.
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

public class CollectionSkillAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private CollectionSkillAdapter.InfoViewHolder target;

  /**
   * A missing id, or a view of the wrong class, stops construction with a message naming the
   * field. The skill row layout must therefore define every id, gridView for the image grid
   * included.
   */
  public CollectionSkillAdapter$InfoViewHolder_ViewBinding(CollectionSkillAdapter.InfoViewHolder target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // The holder declares this field as a plain View, so no type check is made.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_publish_time = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tv_publish_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first. A second call then sees null and throws.
    CollectionSkillAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tv_cancel = null;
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
  }
}

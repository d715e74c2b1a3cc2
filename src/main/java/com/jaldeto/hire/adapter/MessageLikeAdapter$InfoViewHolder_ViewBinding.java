/*
 * Looks up the seven views of one like-message row by id and stores them in the holder's fields,
 * then clears them in unbind. unbind nulls the stored holder before the fields, so it can run only
 * once; a second call throws IllegalStateException.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageLikeAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind. A null here marks the bindings as already
   * cleared.
   */
  private MessageLikeAdapter.InfoViewHolder target;

  public MessageLikeAdapter$InfoViewHolder_ViewBinding(MessageLikeAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view has another class. The
    // quoted text only names the field in that error.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_type = Utils.findRequiredViewAsType(source, R.id.tv_content_type, "field 'tv_content_type'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageLikeAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_show = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content_type = null;
  }
}

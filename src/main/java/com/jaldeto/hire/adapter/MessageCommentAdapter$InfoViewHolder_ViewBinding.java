/*
 * Connects the eight view fields of a comment-message row holder, including the avatar, VIP badge
 * and reply text, to views found by id under a source view, and releases them. ButterKnife.bind in
 * the holder's constructor reaches this class by name and calls its constructor, which fails on
 * the first id that is missing or of the wrong class.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageCommentAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private MessageCommentAdapter.InfoViewHolder target;

  public MessageCommentAdapter$InfoViewHolder_ViewBinding(MessageCommentAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_publish_content = Utils.findRequiredViewAsType(source, R.id.tv_publish_content, "field 'tv_publish_content'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageCommentAdapter.InfoViewHolder target = this.target;
    // A second unbind finds target already null and throws; the field is nulled before the views
    // so a repeat call cannot get past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_reply = null;
    target.tv_publish_content = null;
  }
}

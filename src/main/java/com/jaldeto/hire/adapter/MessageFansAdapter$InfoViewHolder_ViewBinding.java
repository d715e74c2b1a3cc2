/*
 * Connects the seven view fields of a fan-message row holder, among them the follow button and
 * origin text, to views found by id under a source view, and releases them. ButterKnife.bind in
 * the holder's constructor reaches this class by name and calls its constructor.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageFansAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  private MessageFansAdapter.InfoViewHolder target;

  public MessageFansAdapter$InfoViewHolder_ViewBinding(MessageFansAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class, naming the quoted field in the message.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageFansAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;

    target.mRoot = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_focus = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_origin = null;
  }
}

/*
 * Fills the view fields of a CommentAdapter.CommentViewHolder from its item view and later clears
 * them. The constructor finds each child view by resource id under source and casts it to the
 * field's type, and unbind sets every field back to null. The constructor must run before unbind,
 * and unbind works once per binding object.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IListView;

public class CommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind; null marks a binding that has already been
   * cleared.
   */
  private CommentAdapter.CommentViewHolder target;

  public CommentAdapter$CommentViewHolder_ViewBinding(CommentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not of the
    // given class, and the quoted field name is used in that error message.
    target.item_root = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'item_root'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_is_author = Utils.findRequiredViewAsType(source, R.id.tv_is_author, "field 'tv_is_author'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_love_num = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'tv_love_num'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_love = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'iv_love'", ImageView.class);
    target.reply_listView = Utils.findRequiredViewAsType(source, R.id.reply_listView, "field 'reply_listView'", IListView.class);
    target.ll_all_comment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'll_all_comment'", LinearLayout.class);
    target.ll_love = Utils.findRequiredViewAsType(source, R.id.ll_love, "field 'll_love'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentViewHolder target = this.target;
    // A second unbind on the same object finds target already null and throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a later unbind fails fast even though the
    // holder still exists.
    this.target = null;

    target.item_root = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_is_author = null;
    target.tv_content = null;
    target.tv_love_num = null;
    target.tv_reply = null;
    target.tv_time = null;
    target.tv_company = null;
    target.iv_love = null;
    target.reply_listView = null;
    target.ll_all_comment = null;
    target.ll_love = null;
  }
}

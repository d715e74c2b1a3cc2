/*
 * Looks up the four views of one notice row by id and stores them in the holder's fields, then
 * clears them in unbind. unbind nulls the stored holder first, so it can run only once; a repeat
 * throws IllegalStateException.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageNotifyAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private MessageNotifyAdapter.InfoViewHolder target;

  public MessageNotifyAdapter$InfoViewHolder_ViewBinding(MessageNotifyAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is of another class.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageNotifyAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_time = null;
  }
}

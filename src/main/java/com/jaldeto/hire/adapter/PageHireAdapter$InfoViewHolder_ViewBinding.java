/*
 * Looks up the root, the star view and the comment text of one review row by id and stores them in
 * the holder's fields, then clears them in unbind. unbind nulls the stored holder first, so it can
 * run only once; a repeat throws IllegalStateException.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

public class PageHireAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private PageHireAdapter.InfoViewHolder target;

  public PageHireAdapter$InfoViewHolder_ViewBinding(PageHireAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view has another class.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    PageHireAdapter.InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.starLinearLayout = null;
    target.tv_comment = null;
  }
}

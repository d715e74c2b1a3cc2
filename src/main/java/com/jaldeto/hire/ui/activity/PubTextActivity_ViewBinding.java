/*
 * Binds PubTextActivity's title bar, content text and empty-state layout from a root view by id
 * and checked type, and clears those three references on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class PubTextActivity_ViewBinding implements Unbinder {
  private PubTextActivity target;

  public PubTextActivity_ViewBinding(PubTextActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PubTextActivity target = this.target;
    // unbind works once: the first call nulls the stored target, so a second call finds null and
    // throws IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.tv_content = null;
    target.layout_empty = null;
  }
}

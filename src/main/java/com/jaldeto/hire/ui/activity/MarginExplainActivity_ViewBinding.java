/*
 * Finds the required title bar in the activity's view and assigns it to the activity. unbind
 * clears it and throws if called a second time.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class MarginExplainActivity_ViewBinding implements Unbinder {
  private MarginExplainActivity target;

  public MarginExplainActivity_ViewBinding(MarginExplainActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if title_bar is absent from the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    MarginExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
  }
}

/*
 * Connects the publish screen's title bar, image grid and text box to the activity's fields when
 * built over the inflated layout, and clears them again on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class CirclePublishDynamicActivity_ViewBinding implements Unbinder {
  private CirclePublishDynamicActivity target;

  public CirclePublishDynamicActivity_ViewBinding(CirclePublishDynamicActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing or of the wrong type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    CirclePublishDynamicActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.et_content = null;
  }
}

/*
 * Connects the publish screen's title bar, image grid and text field to the activity's fields. The
 * constructor looks each one up by id and throws if any is missing. The activity handles its own
 * clicks, so no listeners are attached here.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class CirclePublishActivity_ViewBinding implements Unbinder {
  private CirclePublishActivity target;

  public CirclePublishActivity_ViewBinding(CirclePublishActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  public void unbind() {
    // The first call clears the three fields and nulls the target, so any later call throws at the
    // check.
    CirclePublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.et_content = null;
  }
}

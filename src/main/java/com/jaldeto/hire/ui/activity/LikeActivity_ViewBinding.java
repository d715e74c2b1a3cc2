/*
 * Connects a LikeActivity's layout to the activity. The constructor stores the title bar, refresh
 * layout and list in the activity's fields. `unbind` nulls those fields, and a second call throws.
 * No click listeners are set here, because the activity attaches its own listeners in code.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class LikeActivity_ViewBinding implements Unbinder {
  private LikeActivity target;

  public LikeActivity_ViewBinding(LikeActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from the layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LikeActivity target = this.target;
    // After the first `unbind` has cleared `target`, any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.mRecyclerView = null;
  }
}

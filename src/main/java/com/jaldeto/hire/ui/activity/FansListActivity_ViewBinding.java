/*
 * Binds FansListActivity's title bar, refresh layout and list fields to required views under the
 * given root, and sets them back to null in unbind. No click bindings are made here, because the
 * activity installs its own listeners. Calling unbind a second time throws IllegalStateException,
 * since the stored target is cleared on the first call.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerViewFans = Utils.findRequiredViewAsType(source, R.id.recyclerView_fans, "field 'mRecyclerViewFans'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.mRecyclerViewFans = null;
  }
}

/*
 * Connects `MessageLikeActivity` to its layout by finding the title bar, refresh layout and list
 * in `source` and storing them in the activity's fields. `unbind` sets those fields back to null.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class MessageLikeActivity_ViewBinding implements Unbinder {
  private MessageLikeActivity target;

  public MessageLikeActivity_ViewBinding(MessageLikeActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageLikeActivity target = this.target;
    // The target reference is cleared on the first call, so calling `unbind` again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.mRecyclerView = null;
  }
}

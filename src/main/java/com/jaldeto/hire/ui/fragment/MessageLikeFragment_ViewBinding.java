/*
 * Fills MessageLikeFragment's refresh layout and list fields from the inflated view by id, and
 * fails at once if either view is missing or has the wrong type. unbind sets both fields back to
 * null.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageLikeFragment_ViewBinding implements Unbinder {
  private MessageLikeFragment mTarget;

  public MessageLikeFragment_ViewBinding(MessageLikeFragment target, View source) {
    this.mTarget = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageLikeFragment target = mTarget;
    // mTarget is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.swipe_refresh = null;
    target.mRecyclerView = null;
  }
}

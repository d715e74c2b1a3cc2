/*
 * Fills MessageNotifyFragment's refresh layout and list fields from the inflated view by id, and
 * fails at once if a view is missing or has the wrong type. unbind nulls those fields again.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageNotifyFragment_ViewBinding implements Unbinder {
  private MessageNotifyFragment mTarget;

  public MessageNotifyFragment_ViewBinding(MessageNotifyFragment target, View source) {
    this.mTarget = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageNotifyFragment target = mTarget;
    // mTarget is the only mark of a live binding, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.swipe_refresh = null;
    target.mRecyclerView = null;
  }
}

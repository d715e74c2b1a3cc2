/*
 * Binds MessageCommentFragment's swipe_refresh and recyclerView fields from the inflated layout
 * for ButterKnife and sets both to null on unbind. Each lookup fails if the layout lacks its id.
 * unbind works once; a second call throws IllegalStateException, and after unbind the fragment's
 * finish callback sees swipe_refresh as null.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageCommentFragment_ViewBinding implements Unbinder {
  private MessageCommentFragment target;

  public MessageCommentFragment_ViewBinding(MessageCommentFragment target, View source) {
    this.target = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh = null;
    target.mRecyclerView = null;
  }
}

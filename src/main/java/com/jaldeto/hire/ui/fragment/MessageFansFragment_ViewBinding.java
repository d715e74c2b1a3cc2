/*
 * Connects a MessageFansFragment to its inflated layout. The constructor finds the refresh layout
 * and both lists by id, stores them in the fragment's fields, and routes clicks on the more view
 * to the fragment's OnClick. unbind undoes this by clearing those fields and the listener, and it
 * can run successfully only once.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MessageFansFragment_ViewBinding implements Unbinder {
  private MessageFansFragment mTarget;

  /**
   * Kept so that unbind can remove the listener it installed, because the fragment has no field
   * for this view.
   */
  private View mMoreView;

  public MessageFansFragment_ViewBinding(MessageFansFragment target, View source) {
    this.mTarget = target;

    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerViewFans = Utils.findRequiredViewAsType(source, R.id.recyclerView_fans, "field 'mRecyclerViewFans'", RecyclerView.class);
    target.mRecyclerViewRec = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'mRecyclerViewRec'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_more, "method 'OnClick'");
    mMoreView = view;
    // The debouncing listener drops rapid repeat clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFansFragment target = mTarget;
    // mTarget is the only record that the binding is live, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.swipe_refresh = null;
    target.mRecyclerViewFans = null;
    target.mRecyclerViewRec = null;

    mMoreView.setOnClickListener(null);
    mMoreView = null;
  }
}

/*
 * Connects the circle list screen's layout to its activity. The constructor finds and casts four
 * views into the activity's fields, then wires the publish icon through a debouncing listener to
 * the activity's OnClick method. Unbind reverses this work once: it clears the fields and detaches
 * the listener, and a second call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IListView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class CircleListActivity_ViewBinding implements Unbinder {
  private CircleListActivity target;

  private View publishView;

  /**
   * Any of these ids that is missing under source makes construction throw.
   */
  public CircleListActivity_ViewBinding(CircleListActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_focus, "field 'listView'", IListView.class);
    target.mRecyclerViewRecom = Utils.findRequiredViewAsType(source, R.id.recyclerView_recommend, "field 'mRecyclerViewRecom'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'OnClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CircleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing makes a repeat call fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.listView = null;
    target.mRecyclerViewRecom = null;

    // Removing the listener drops the reference to the activity captured by the anonymous
    // listener.
    publishView.setOnClickListener(null);
    publishView = null;
  }
}

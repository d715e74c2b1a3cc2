/*
 * Connects HomeSkillFragment to its inflated layout. It looks up the swipe-refresh and recycler
 * views by id and stores them in the fragment's fields. It also attaches a click listener to each
 * of the six buttons, and each one calls the fragment's OnClick, which switches on the view id.
 * unbind undoes all of this once and refuses a second call.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class HomeSkillFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private HomeSkillFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View ivPublishView;

  private View tvPublishHireView;

  private View tvPublishSkillView;

  private View rbFocusView;

  private View rbRecommendView;

  private View rbNearView;

  public HomeSkillFragment_ViewBinding(final HomeSkillFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type makes the lookup fail at once, instead of
    // leaving the field null.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'OnClick'");
    ivPublishView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap does not start two screens or two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_hire, "method 'OnClick'");
    tvPublishHireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_skill, "method 'OnClick'");
    tvPublishSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_focus, "method 'OnClick'");
    rbFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recommend, "method 'OnClick'");
    rbRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_near, "method 'OnClick'");
    rbNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSkillFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields become null here, which is why the fragment's onFinish checks
    // swipe_refresh for null.
    target.swipe_refresh = null;
    target.mRecyclerView = null;

    // Removing the listener stops later clicks from reaching the released fragment.
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
    tvPublishHireView.setOnClickListener(null);
    tvPublishHireView = null;
    tvPublishSkillView.setOnClickListener(null);
    tvPublishSkillView = null;
    rbFocusView.setOnClickListener(null);
    rbFocusView = null;
    rbRecommendView.setOnClickListener(null);
    rbRecommendView = null;
    rbNearView.setOnClickListener(null);
    rbNearView = null;
  }
}

/*
 * Connects the service centre's title bar to the activity's field and wires five menu entries
 * (questions, clauses, cooperation, online service and feedback) to the activity's OnClick through
 * debounced listeners. Each entry's view is kept in its own field only so unbind can remove its
 * listener. unbind nulls the title bar, detaches all five listeners and forgets the activity, so a
 * second call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  private View viewQuestion;

  private View viewClause;

  private View viewCooperation;

  private View viewServiceOnline;

  private View viewFeedback;

  /**
   * Each lookup requires its view and throws if the id is missing, so the layout must contain all
   * six ids.
   */
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    View view;
    // The description string names the bound method so the library's error message can identify it
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'OnClick'");
    viewQuestion = view;
    // All five listeners call the same OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause, "method 'OnClick'");
    viewClause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cooperation, "method 'OnClick'");
    viewCooperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_online, "method 'OnClick'");
    viewServiceOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'OnClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Detaching each listener drops its reference to the activity.
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewClause.setOnClickListener(null);
    viewClause = null;
    viewCooperation.setOnClickListener(null);
    viewCooperation = null;
    viewServiceOnline.setOnClickListener(null);
    viewServiceOnline = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}

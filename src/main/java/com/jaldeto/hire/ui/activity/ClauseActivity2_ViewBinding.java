/*
 * Binds ClauseActivity2's title bar and routes clicks from its five clause entries to the
 * activity's OnClick method. Each entry view is kept in its own field so unbind can detach its
 * listener. The target field is cleared first, so a second unbind throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ClauseActivity2_ViewBinding implements Unbinder {
  private ClauseActivity2 target;

  private View viewAppClause;

  private View viewPrivacy;

  private View viewService;

  private View viewNetworkLicence;

  private View viewHireQualification;

  /**
   * target is final so each anonymous listener below can call back into the activity.
   */
  public ClauseActivity2_ViewBinding(final ClauseActivity2 target, View source) {
    this.target = target;

    // One local is reused for each lookup, so each view is copied into its own field before the
    // next lookup overwrites it.
    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_app_clause, "method 'OnClick'");
    viewAppClause = view;
    // ButterKnife's DebouncingOnClickListener drops a click that comes too soon after another and
    // passes the rest to doClick, which hands the same view to OnClick so the switch can tell
    // entries apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'OnClick'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'OnClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_network_licence, "method 'OnClick'");
    viewNetworkLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire_qualification, "method 'OnClick'");
    viewHireQualification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClauseActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;

    // Removing the listeners drops their references to the activity, so the entries no longer call
    // into it after unbind.
    viewAppClause.setOnClickListener(null);
    viewAppClause = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewNetworkLicence.setOnClickListener(null);
    viewNetworkLicence = null;
    viewHireQualification.setOnClickListener(null);
    viewHireQualification = null;
  }
}

/*
 * Connects the report screen's title bar, photo list, reason name, counter and text box to the
 * activity's fields by view id. It also routes clicks on the submit button to the activity's
 * OnClick. unbind clears those fields, detaches the click listener and forgets the activity, so
 * calling it twice throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * Kept only so unbind can remove the listener from the submit button.
   */
  private View viewSubmit;

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_report_name = Utils.findRequiredViewAsType(source, R.id.tv_report_name, "field 'tv_report_name'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    viewSubmit = view;
    // The debouncing listener ignores taps that follow too closely on one already being handled,
    // so a quick double tap on submit reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.tv_report_name = null;
    target.tv_count = null;
    target.et_content = null;

    // Removing the listener drops its reference to the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

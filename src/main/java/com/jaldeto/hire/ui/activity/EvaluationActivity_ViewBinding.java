/*
 * Connects EvaluationActivity's view fields to the views under a given root, sends submit-button
 * clicks to its OnClick method, and undoes both in unbind. Every lookup is a required one, so the
 * layout must contain each listed id with the stated type. The click goes through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.StarLinearLayout;
import com.jaldeto.hire.ui.customView.TitleBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View viewSubmit;

  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", IGridView.class);
    target.tv_object = Utils.findRequiredViewAsType(source, R.id.tv_object, "field 'tv_object'", TextView.class);
    target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.gridView = null;
    target.tv_object = null;
    target.starLinearLayout = null;
    target.tv_level = null;
    target.et_content = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

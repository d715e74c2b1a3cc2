/*
 * Connects FeedbackActivity's view fields to the views with matching ids in source, and routes
 * clicks on the submit view to target.OnClick through a debouncing listener. unbind reverses this
 * exactly once, clearing the fields and the click listener.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the view is missing or has another type, and the message names the
    // field.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    // Kept so that unbind can detach the click listener later.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.recyclerView = null;
    target.et_content = null;
    target.tv_count = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}

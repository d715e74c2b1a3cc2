/*
 * Binds InfoEvaluationFragment's recyclerView field from the inflated layout for ButterKnife and
 * clears it on unbind. The lookup fails if the layout lacks that id, and a second unbind throws
 * IllegalStateException.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class InfoEvaluationFragment_ViewBinding implements Unbinder {
  private InfoEvaluationFragment target;

  public InfoEvaluationFragment_ViewBinding(InfoEvaluationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoEvaluationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

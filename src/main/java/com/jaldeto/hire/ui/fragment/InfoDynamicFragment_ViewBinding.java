/*
 * Connects InfoDynamicFragment to its layout by storing the view with id recyclerView in the
 * fragment's field. unbind clears that field once, and a second call throws IllegalStateException.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class InfoDynamicFragment_ViewBinding implements Unbinder {
  private InfoDynamicFragment target;

  public InfoDynamicFragment_ViewBinding(InfoDynamicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfoDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's list field is null.
    target.mRecyclerView = null;
  }
}

/*
 * Finds MyDynamicFragment's list by id and stores it in the fragment's field, failing at once if
 * the view is missing. unbind clears the field and rejects a second call.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MyDynamicFragment_ViewBinding implements Unbinder {
  private MyDynamicFragment mTarget;

  public MyDynamicFragment_ViewBinding(MyDynamicFragment target, View source) {
    this.mTarget = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDynamicFragment target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mRecyclerView = null;
  }
}

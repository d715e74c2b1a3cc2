/*
 * Binds the recycler view from the inflated layout into the fragment field and clears it on
 * unbind. A second unbind throws IllegalStateException because target is set to null on the first.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class CircleDynamicRecommFragment_ViewBinding implements Unbinder {
    private CircleDynamicRecommFragment target;

    public CircleDynamicRecommFragment_ViewBinding(CircleDynamicRecommFragment target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with this id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CircleDynamicRecommFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

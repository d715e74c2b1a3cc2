/*
 * Binds the fragment's RecyclerView field to R.id.recyclerView, which must exist in the inflated
 * view, and clears the field again on unbind.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class CircleDynamicNearFragment_ViewBinding implements Unbinder {
    private CircleDynamicNearFragment target;

    public CircleDynamicNearFragment_ViewBinding(CircleDynamicNearFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    }

    @Override
    public void unbind() {
        CircleDynamicNearFragment target = this.target;
        // Calling unbind a second time throws, since target was cleared by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
    }
}

/*
 * Binds the fragment's recyclerView field from the root view and nulls it on unbind; binding
 * throws if that id is missing or not a RecyclerView, and a second unbind throws
 * IllegalStateException.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class MyLikeFragment_ViewBinding implements Unbinder {
    private MyLikeFragment target;

    public MyLikeFragment_ViewBinding(MyLikeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyLikeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Binds the fragment's swipe refresh layout and recycler view from its root view and sets both
 * back to null on unbind. Each lookup throws if its id is missing or the view has another type.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class OrderHireDealFragment_ViewBinding implements Unbinder {
    private OrderHireDealFragment target;

    public OrderHireDealFragment_ViewBinding(OrderHireDealFragment target, View source) {
        this.target = target;

        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderHireDealFragment target = this.target;
        // A second unbind throws, since the target is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.mRecyclerView = null;
    }
}

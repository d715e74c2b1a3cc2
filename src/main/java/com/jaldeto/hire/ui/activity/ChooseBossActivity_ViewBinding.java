/*
 * Binds ChooseBossActivity's title bar, refresh layout and list fields to views found by id under
 * the given root, and clears them again in unbind. findRequiredViewAsType fails with an exception
 * when a view is missing or of another type, so the layout must contain all three ids.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ChooseBossActivity_ViewBinding implements Unbinder {
    private ChooseBossActivity target;

    public ChooseBossActivity_ViewBinding(ChooseBossActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChooseBossActivity target = this.target;
        // A second unbind throws; the binding drops its own reference before nulling the
        // activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.swipe_refresh = null;
        target.mRecyclerView = null;
    }
}

/*
 * Fills ContactUserActivity's title bar, pull-to-refresh layout and list from the inflated view,
 * looking each one up by id and checking its type, and clears them again on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ContactUserActivity_ViewBinding implements Unbinder {
    private ContactUserActivity target;

    public ContactUserActivity_ViewBinding(ContactUserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or has another view
        // type, so the layout must keep these ids and types.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContactUserActivity target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.swipe_refresh = null;
        target.mRecyclerView = null;
    }
}

/*
 * Copies the swipe refresh layout and recycler view from the inflated view into the skill
 * fragment's fields and sets them to null on unbind. After that, the fragment's null check on
 * swipe_refresh skips stopping the spinner. A second unbind throws.
 */
package com.jaldeto.hire.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

public class CollectionSkillFragment_ViewBinding implements Unbinder {
    private CollectionSkillFragment target;

    public CollectionSkillFragment_ViewBinding(CollectionSkillFragment target, View source) {
        this.target = target;

        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CollectionSkillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.swipe_refresh = null;
        target.mRecyclerView = null;
    }
}

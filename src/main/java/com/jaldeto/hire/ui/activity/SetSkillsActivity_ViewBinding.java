/*
 * Binds five views from the activity layout into SetSkillsActivity's package-visible fields on
 * construction, and unbind sets them back to null. Unbind may run only once, because the first
 * call drops the target reference.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class SetSkillsActivity_ViewBinding implements Unbinder {
    private SetSkillsActivity target;

    public SetSkillsActivity_ViewBinding(SetSkillsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is missing from source or its view has another
        // type. The exception message names the quoted field, so the layout must contain all five
        // ids.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.gridViewOne = Utils.findRequiredViewAsType(source, R.id.gridView_one, "field 'gridViewOne'", IGridView.class);
        target.gridViewTwo = Utils.findRequiredViewAsType(source, R.id.gridView_two, "field 'gridViewTwo'", IGridView.class);
        target.gridViewThree = Utils.findRequiredViewAsType(source, R.id.gridView_three, "field 'gridViewThree'", IGridView.class);
    }

    @Override
    public void unbind() {
        SetSkillsActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.swipe_refresh = null;
        target.gridViewOne = null;
        target.gridViewTwo = null;
        target.gridViewThree = null;
    }
}

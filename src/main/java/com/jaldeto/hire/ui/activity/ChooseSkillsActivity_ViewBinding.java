/*
 * Binds ChooseSkillsActivity's title bar, refresh layout, third-level title and three grids to
 * views found by id under the given root, and nulls them again in unbind. Each lookup fails with
 * an exception if the id is absent or the view has another type, so the layout must contain all
 * six.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ChooseSkillsActivity_ViewBinding implements Unbinder {
    private ChooseSkillsActivity target;

    public ChooseSkillsActivity_ViewBinding(ChooseSkillsActivity target, View source) {
        this.target = target;

        // All six views are bound before the activity's initView runs, which uses them right away.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.tv_three_title, "field 'tvThreeTitle'", TextView.class);
        target.gridViewOne = Utils.findRequiredViewAsType(source, R.id.gridView_one, "field 'gridViewOne'", IGridView.class);
        target.gridViewTwo = Utils.findRequiredViewAsType(source, R.id.gridView_two, "field 'gridViewTwo'", IGridView.class);
        target.gridViewThree = Utils.findRequiredViewAsType(source, R.id.gridView_three, "field 'gridViewThree'", IGridView.class);
    }

    @Override
    public void unbind() {
        ChooseSkillsActivity target = this.target;
        // A second unbind throws; the binding clears its own reference first, then each field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.swipe_refresh = null;
        target.tvThreeTitle = null;
        target.gridViewOne = null;
        target.gridViewTwo = null;
        target.gridViewThree = null;
    }
}

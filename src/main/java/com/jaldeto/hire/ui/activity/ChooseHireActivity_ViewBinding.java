/*
 * Binds ChooseHireActivity's six view fields to views found by id under the given root and sends
 * tv_refind clicks to the activity's OnClick. The tv_refind view is also kept in refindView so
 * unbind can remove the listener from it. unbind nulls every field and may be called only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ChooseHireActivity_ViewBinding implements Unbinder {
    private ChooseHireActivity target;

    /**
     * The same view as tv_refind, held here so unbind can still detach its listener after the
     * activity field is nulled.
     */
    private View refindView;

    public ChooseHireActivity_ViewBinding(final ChooseHireActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.tv_tip_num = Utils.findRequiredViewAsType(source, R.id.tv_tip_num, "field 'tv_tip_num'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_refind, "field 'tv_refind' and method 'OnClick'");
        target.tv_refind = Utils.castView(view, R.id.tv_refind, "field 'tv_refind'", TextView.class);
        refindView = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // handled, so a double tap does not run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseHireActivity target = this.target;
        // A second unbind throws instead of failing on the already cleared refindView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.swipe_refresh = null;
        target.mRecyclerView = null;
        target.tv_tips = null;
        target.tv_tip_num = null;
        target.tv_refind = null;

        // Removing the listener releases the captured target, so the view no longer holds the
        // activity.
        refindView.setOnClickListener(null);
        refindView = null;
    }
}

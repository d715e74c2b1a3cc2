/*
 * Binds ShareActivity's title bar and share view fields and sends clicks on tv_save, through a
 * debounced listener, to the activity's OnClick. Unbind, allowed once, clears both fields and
 * removes that listener.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.ShareView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class ShareActivity_ViewBinding implements Unbinder {
    private ShareActivity target;

    /**
     * Kept only so unbind can detach the save button's listener; the activity has no field for
     * this view.
     */
    private View tvSaveView;

    public ShareActivity_ViewBinding(final ShareActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareActivity target = this.target;
        // Throws on a second unbind, since the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.shareView = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}

/*
 * Connects SetDistanceActivity's title bar and distance field to the inflated layout and routes
 * clicks on the save button to OnClick. unbind clears those fields and the listener, and it may
 * run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

/**
 * 设置距离
 */
public class SetDistanceActivity_ViewBinding implements Unbinder {
    private SetDistanceActivity target;

    private View saveView;

    public SetDistanceActivity_ViewBinding(SetDistanceActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.et_distance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'et_distance'", EditText.class);

        // The save view is not stored on the activity; it is only kept here so that unbind can
        // detach its listener.
        View saveView = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
        this.saveView = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetDistanceActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from keeping references to the views after
        // unbinding.
        target.mTitleBar = null;
        target.et_distance = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}

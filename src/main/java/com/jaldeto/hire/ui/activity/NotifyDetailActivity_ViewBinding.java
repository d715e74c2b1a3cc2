/*
 * Fills NotifyDetailActivity's title bar and three text view fields from their ids in the source
 * view, and clears them again on unbind.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class NotifyDetailActivity_ViewBinding implements Unbinder {
    private NotifyDetailActivity target;

    public NotifyDetailActivity_ViewBinding(NotifyDetailActivity target, View source) {
        this.target = target;

        // Throws with the quoted field name in the message if the view is missing or has the wrong
        // type, so a layout without these ids fails during binding.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    @Override
    public void unbind() {
        NotifyDetailActivity target = this.target;
        // The first unbind nulls target, so any later call throws here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_time = null;
    }
}

/*
 * Connects the pager activity's save button, pager and caption fields to their layout ids and
 * sends save-button clicks to its OnClick; unbind reverses this.
 */
package com.jaldeto.hire.utils.showNetImage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.HackyViewPager;

public class ShowImagePagerActivity_ViewBinding implements Unbinder {
    private ShowImagePagerActivity target;

    private View saveView;

    public ShowImagePagerActivity_ViewBinding(final ShowImagePagerActivity target, View source) {
        this.target = target;

        // One lookup serves both the image_save field and the click listener; the view is kept in
        // saveView for unbind.
        View view = Utils.findRequiredView(source, R.id.image_save, "field 'image_save' and method 'OnClick'");
        target.image_save = Utils.castView(view, R.id.image_save, "field 'image_save'", TextView.class);
        saveView = view;
        // Debounced, so rapid repeated taps do not each start a permission request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowImagePagerActivity target = this.target;
        // Calling unbind again throws, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.image_save = null;
        target.mPager = null;
        target.indicator = null;

        // Clearing the listener releases the reference the anonymous listener holds to the
        // activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}

/*
 * Wires the viewer activity's view fields to their layout ids and routes clicks on the close image
 * to its OnClick method. unbind nulls the fields and removes that listener. The close view is kept
 * in cancelView because unbind still needs it after the field references are gone.
 */
package com.jaldeto.hire.utils.showNetImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.HackyViewPager;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.PageIndicator;

public class ShowImageActivity_ViewBinding implements Unbinder {
    private ShowImageActivity target;

    private View cancelView;

    public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicator.class);
        target.indicator_number = Utils.findRequiredViewAsType(source, R.id.indicator_number, "field 'indicator_number'", TextView.class);
        View view;
        // The close image is looked up once and serves both as the mCacelImg field and as the
        // click source.
        view = Utils.findRequiredView(source, R.id.show_cacel_img, "field 'mCacelImg' and method 'OnClick'");
        target.mCacelImg = Utils.castView(view, R.id.show_cacel_img, "field 'mCacelImg'", ImageView.class);
        cancelView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so quick repeated taps do not each call OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.savePictureBtn = Utils.findRequiredViewAsType(source, R.id.save_picture_btn, "field 'savePictureBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.pager = null;
        target.mIndicator = null;
        target.indicator_number = null;
        target.mCacelImg = null;
        target.savePictureBtn = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}

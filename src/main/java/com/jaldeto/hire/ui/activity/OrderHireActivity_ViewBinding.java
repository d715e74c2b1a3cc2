/*
 * Binds OrderHireActivity's view fields and connects its events. Each of the three radio buttons
 * gets a debouncing click listener that forwards to onViewClicked. The ViewPager gets a
 * page-change listener that forwards only onPageScrolled. The button views, the pager and that
 * listener are kept in fields so unbind can detach exactly what was attached. unbind clears the
 * activity's fields and listeners and can run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class OrderHireActivity_ViewBinding implements Unbinder {
    private OrderHireActivity target;

    /**
     * Held so unbind can remove the click listener from the same view instance it was set on.
     */
    private View dealButtonView;
    private View ingButtonView;
    private View finishButtonView;
    private View pagerView;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public OrderHireActivity_ViewBinding(OrderHireActivity target, View source) {
        this.target = target;

        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
        View view;
        // Looked up as a plain View first because the same view serves as both the field and the
        // click source; castView then checks the RadioButton type.
        view = Utils.findRequiredView(source, R.id.rb_deal, "field 'mRbDeal' and method 'onViewClicked'");
        target.mRbDeal = Utils.castView(view, R.id.rb_deal, "field 'mRbDeal'", RadioButton.class);
        dealButtonView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that comes before the previous
        // one has been re-enabled on the main thread, so a rapid double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_ing, "field 'mRbIng' and method 'onViewClicked'");
        target.mRbIng = Utils.castView(view, R.id.rb_ing, "field 'mRbIng'", RadioButton.class);
        ingButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_finish, "field 'mRbFinish' and method 'onViewClicked'");
        target.mRbFinish = Utils.castView(view, R.id.rb_finish, "field 'mRbFinish'", RadioButton.class);
        finishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageScrolled'");
        target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        pagerView = view;
        // The scroll-state and selection callbacks are left empty because the activity handles
        // only onPageScrolled.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int p0) {
            }

            @Override
            public void onPageScrolled(int p0, float p1, int p2) {
                // Passes position, offset and pixel offset through unchanged; the activity reacts
                // only when both offsets are zero.
                target.onPageScrolled(p0, p1, p2);
            }

            @Override
            public void onPageSelected(int p0) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void unbind() {
        OrderHireActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mRadioGroup = null;
        target.mRbDeal = null;
        target.mRbIng = null;
        target.mRbFinish = null;
        target.mViewPager = null;

        // Listeners are cleared before the view references are dropped, since afterwards they
        // could no longer be reached.
        dealButtonView.setOnClickListener(null);
        dealButtonView = null;
        ingButtonView.setOnClickListener(null);
        ingButtonView = null;
        finishButtonView.setOnClickListener(null);
        finishButtonView = null;
        ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
        // Must be nulled only after removeOnPageChangeListener has used it, or the listener would
        // stay attached to the pager.
        pageChangeListener = null;
        pagerView = null;
    }
}

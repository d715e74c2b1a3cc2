/*
 * Binds the views of a UserInfoActivity layout to the activity's fields and routes their events
 * back to it, in the Butter Knife binder style. The constructor looks up each view by id in the
 * source view, casts it and stores it on the target. Twelve of those views also get a debouncing
 * click listener that calls the target's OnClick, and the pager gets a page-change listener that
 * forwards only onPageScrolled. The binder keeps its own references to every view that received a
 * listener, so unbind can detach those listeners after it clears the target's fields. The
 * constructor runs first, and unbind may run only once afterwards.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.JudgeNestedScrollView;
import com.jaldeto.hire.ui.customView.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. It is set to null by unbind, which is how a second
     * unbind call is detected and rejected.
     */
    private UserInfoActivity target;

    /**
     * Views that were given a click listener. They are kept here only so unbind can remove the
     * listener, because the target's matching fields are nulled first and can no longer be used
     * for that.
     */
    private View viewTvFocus;
    private View viewTvFocusNum;
    private View viewTvFansNum;
    private View viewTvCollectionNum;
    private View viewRbData;
    private View viewRbSpace;
    private View viewRbNeed;
    private View viewRbEvaluation;
    private View viewRbData2;
    private View viewRbSpace2;
    private View viewRbNeed2;
    private View viewRbEvaluation2;
    /**
     * Pager view plus the exact listener instance added to it. removeOnPageChangeListener needs
     * that same instance to take the listener off again, so a fresh listener object would not
     * work.
     */
    private View viewViewPager;
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener;

    /**
     * Each findRequired call fails with an exception that carries its description string when the
     * id is absent from source, and castView fails the same way on a type mismatch. Every id
     * listed here must therefore exist in the inflated layout with the expected view type, or
     * binding aborts partway through.
     */
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Reused holder for each view that needs both a field on the target and a listener.
        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        // Looked up as a plain View first, so the same object can be cast for the field and also
        // kept in viewTvFocus for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'OnClick'");
        target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        viewTvFocus = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
        // current one, so a rapid double tap reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share this one handler; the activity tells them apart by the
                // id of v.
                target.OnClick(v);
            }
        });
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
        target.tv_business = Utils.findRequiredViewAsType(source, R.id.tv_business, "field 'tv_business'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_focus_num, "field 'tv_focus_num' and method 'OnClick'");
        target.tv_focus_num = Utils.castView(view, R.id.tv_focus_num, "field 'tv_focus_num'", TextView.class);
        viewTvFocusNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fans_num, "field 'tv_fans_num' and method 'OnClick'");
        target.tv_fans_num = Utils.castView(view, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
        viewTvFansNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collection_num, "field 'tv_collection_num' and method 'OnClick'");
        target.tv_collection_num = Utils.castView(view, R.id.tv_collection_num, "field 'tv_collection_num'", TextView.class);
        viewTvCollectionNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // First tab row. Its four buttons are bound individually and all forward to the same
        // OnClick.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'mRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb_data, "field 'mRbData' and method 'OnClick'");
        target.mRbData = Utils.castView(view, R.id.rb_data, "field 'mRbData'", RadioButton.class);
        viewRbData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_space, "field 'mRbSpace' and method 'OnClick'");
        target.mRbSpace = Utils.castView(view, R.id.rb_space, "field 'mRbSpace'", RadioButton.class);
        viewRbSpace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_need, "field 'mRbNeed' and method 'OnClick'");
        target.mRbNeed = Utils.castView(view, R.id.rb_need, "field 'mRbNeed'", RadioButton.class);
        viewRbNeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_evaluation, "field 'mRbEvaluation' and method 'OnClick'");
        target.mRbEvaluation = Utils.castView(view, R.id.rb_evaluation, "field 'mRbEvaluation'", RadioButton.class);
        viewRbEvaluation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // A second row of the same four tabs with separate ids, bound the same way. Both rows go
        // to one handler, so OnClick must accept either id for each tab.
        target.mRadioGroup2 = Utils.findRequiredViewAsType(source, R.id.rg_bar2, "field 'mRadioGroup2'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.rb_data2, "field 'mRbData2' and method 'OnClick'");
        target.mRbData2 = Utils.castView(view, R.id.rb_data2, "field 'mRbData2'", RadioButton.class);
        viewRbData2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_space2, "field 'mRbSpace2' and method 'OnClick'");
        target.mRbSpace2 = Utils.castView(view, R.id.rb_space2, "field 'mRbSpace2'", RadioButton.class);
        viewRbSpace2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_need2, "field 'mRbNeed2' and method 'OnClick'");
        target.mRbNeed2 = Utils.castView(view, R.id.rb_need2, "field 'mRbNeed2'", RadioButton.class);
        viewRbNeed2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_evaluation2, "field 'mRbEvaluation2' and method 'OnClick'");
        target.mRbEvaluation2 = Utils.castView(view, R.id.rb_evaluation2, "field 'mRbEvaluation2'", RadioButton.class);
        viewRbEvaluation2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
        // The description names onPageScrolled because only that callback of the listener below is
        // wired to the target.
        view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageScrolled'");
        target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        viewViewPager = view;
        // Anonymous listener kept in a field for later removal. The two empty callbacks mean page
        // selection and scroll-state changes are never reported to the activity.
        viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                target.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        ((ViewPager) view).addOnPageChangeListener(viewPagerPageChangeListener);
        // The remaining views are field-only, so unbind only needs to null them.
        target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
        target.layout_tab_hide = Utils.findRequiredViewAsType(source, R.id.layout_tab_hide, "field 'layout_tab_hide'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the target's fields can still be reset
        // below.
        UserInfoActivity target = this.target;
        // A second call finds null here and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's view references, so the views can be garbage collected together
        // with the layout.
        target.mTitleBar = null;
        target.tv_focus = null;
        target.iv_head = null;
        target.iv_vip_sign = null;
        target.tv_name = null;
        target.tv_job = null;
        target.tv_business = null;
        target.tv_focus_num = null;
        target.tv_fans_num = null;
        target.tv_collection_num = null;
        target.mRadioGroup = null;
        target.mRbData = null;
        target.mRbSpace = null;
        target.mRbNeed = null;
        target.mRbEvaluation = null;
        target.mRadioGroup2 = null;
        target.mRbData2 = null;
        target.mRbSpace2 = null;
        target.mRbNeed2 = null;
        target.mRbEvaluation2 = null;
        target.swipe_refresh = null;
        target.scrollView = null;
        target.mViewPager = null;
        target.layout_tab = null;
        target.layout_tab_hide = null;
        target.magicIndicator = null;
        target.magicIndicatorTitle = null;

        // Each listener's closure references the target, so the listeners are removed from the
        // kept views before those references are dropped.
        viewTvFocus.setOnClickListener(null);
        viewTvFocus = null;
        viewTvFocusNum.setOnClickListener(null);
        viewTvFocusNum = null;
        viewTvFansNum.setOnClickListener(null);
        viewTvFansNum = null;
        viewTvCollectionNum.setOnClickListener(null);
        viewTvCollectionNum = null;
        viewRbData.setOnClickListener(null);
        viewRbData = null;
        viewRbSpace.setOnClickListener(null);
        viewRbSpace = null;
        viewRbNeed.setOnClickListener(null);
        viewRbNeed = null;
        viewRbEvaluation.setOnClickListener(null);
        viewRbEvaluation = null;
        viewRbData2.setOnClickListener(null);
        viewRbData2 = null;
        viewRbSpace2.setOnClickListener(null);
        viewRbSpace2 = null;
        viewRbNeed2.setOnClickListener(null);
        viewRbNeed2 = null;
        viewRbEvaluation2.setOnClickListener(null);
        viewRbEvaluation2 = null;
        ((ViewPager) viewViewPager).removeOnPageChangeListener(viewPagerPageChangeListener);
        // The listener is removed on the line above before these references are nulled; reversing
        // the order would leave it attached to the pager with no way to reach it.
        viewPagerPageChangeListener = null;
        viewViewPager = null;
    }
}

/*
 * Connects CollectionActivity's title bar, tab bar, two radio buttons and ViewPager to its fields.
 * It routes the buttons' clicks to onViewClicked and passes the pager's scroll events to
 * onPageScrolled. The views that get listeners are kept in fields so unbind can remove exactly the
 * listeners it added. After unbind the activity's fields are null, and a second call throws.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  private View viewRbOrder;

  private View viewRbSkill;

  private View viewViewPager;

  /**
   * Kept so unbind can remove this exact listener object from the pager.
   */
  private ViewPager.OnPageChangeListener viewPagerListener;

  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
    // A view that is both a field and a click source is looked up once, then cast to its field
    // type and given the listener.
    view = Utils.findRequiredView(source, R.id.rb_order, "field 'mRbOrder' and method 'onViewClicked'");
    target.mRbOrder = Utils.castView(view, R.id.rb_order, "field 'mRbOrder'", RadioButton.class);
    viewRbOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_skill, "field 'mRbSkill' and method 'onViewClicked'");
    target.mRbSkill = Utils.castView(view, R.id.rb_skill, "field 'mRbSkill'", RadioButton.class);
    viewRbSkill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    viewViewPager = view;
    // Only onPageScrolled is passed on; page selection and scroll state changes are ignored, so
    // the activity learns the current page only from a scroll that has come to rest.
    viewPagerListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPagerListener);
  }

  @Override
  public void unbind() {
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRadioGroup = null;
    target.mRbOrder = null;
    target.mRbSkill = null;
    target.mViewPager = null;

    viewRbOrder.setOnClickListener(null);
    viewRbOrder = null;
    viewRbSkill.setOnClickListener(null);
    viewRbSkill = null;
    ((ViewPager) viewViewPager).removeOnPageChangeListener(viewPagerListener);
    viewPagerListener = null;
    viewViewPager = null;
  }
}

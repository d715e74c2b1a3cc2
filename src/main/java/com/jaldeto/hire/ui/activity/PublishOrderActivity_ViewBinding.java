/*
 * Wires PublishOrderActivity's fields and callbacks to views under a root view. The constructor
 * finds each required view by id and stores it in the activity. It gives the three tab buttons
 * debouncing click listeners that call onViewClicked, and registers a pager listener that forwards
 * only onPageScrolled. The views and the pager listener are also held here, so unbind can detach
 * exactly what was attached and then null both sides.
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

public class PublishOrderActivity_ViewBinding implements Unbinder {
  private PublishOrderActivity target;

  /**
   * hireView, skillView and freightView are kept so unbind can still remove their listeners after
   * the activity's fields are nulled.
   */
  private View hireView;

  private View skillView;

  private View freightView;

  private View viewPagerView;

  /**
   * removeOnPageChangeListener needs the same instance that was added, so it is held rather than
   * recreated.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  public PublishOrderActivity_ViewBinding(final PublishOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
    // The description names both the field and the method, so an error for a missing rb_hire view
    // reports both uses.
    view = Utils.findRequiredView(source, R.id.rb_hire, "field 'mRbHire' and method 'onViewClicked'");
    target.mRbHire = Utils.castView(view, R.id.rb_hire, "field 'mRbHire'", RadioButton.class);
    hireView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_skill, "field 'mRbSkill' and method 'onViewClicked'");
    target.mRbSkill = Utils.castView(view, R.id.rb_skill, "field 'mRbSkill'", RadioButton.class);
    skillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_freight, "field 'mRbFreight' and method 'onViewClicked'");
    target.mRbFreight = Utils.castView(view, R.id.rb_freight, "field 'mRbFreight'", RadioButton.class);
    freightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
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
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void unbind() {
    PublishOrderActivity target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRadioGroup = null;
    target.mRbHire = null;
    target.mRbSkill = null;
    target.mRbFreight = null;
    target.mViewPager = null;

    hireView.setOnClickListener(null);
    hireView = null;
    skillView.setOnClickListener(null);
    skillView = null;
    freightView.setOnClickListener(null);
    freightView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
  }
}

/*
 * Binds OrderSkillActivity's title bar, radio group, three radio buttons and ViewPager into the
 * activity's fields. Taps on any of the three buttons go to onViewClicked. Pager scroll progress
 * goes to onPageScrolled. The three buttons and the pager are also kept in fields here, together
 * with the pager listener, so that unbind() can remove each of them. unbind() may run only once.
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

public class OrderSkillActivity_ViewBinding implements Unbinder {
  private OrderSkillActivity target;

  private View rbDealView;

  private View rbIngView;

  private View rbFinishView;

  private View viewPagerView;

  /**
   * Kept because removeOnPageChangeListener needs the same listener instance that was added.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  public OrderSkillActivity_ViewBinding(OrderSkillActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_deal, "field 'mRbDeal' and method 'onViewClicked'");
    // The view found once serves both purposes: castView checks that it is a RadioButton for the
    // field, and the same object receives the click listener.
    target.mRbDeal = Utils.castView(view, R.id.rb_deal, "field 'mRbDeal'", RadioButton.class);
    rbDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_ing, "field 'mRbIng' and method 'onViewClicked'");
    target.mRbIng = Utils.castView(view, R.id.rb_ing, "field 'mRbIng'", RadioButton.class);
    rbIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_finish, "field 'mRbFinish' and method 'onViewClicked'");
    target.mRbFinish = Utils.castView(view, R.id.rb_finish, "field 'mRbFinish'", RadioButton.class);
    rbFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageScrolled'");
    // castView fails at bind time if the view_pager id refers to something that is not a
    // ViewPager.
    target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only the scrolled callback is forwarded; page selection and scroll-state changes are
    // ignored, so the activity learns which page is showing only from a settled scroll.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int p0) {
      }

      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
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
    OrderSkillActivity target = this.target;
    // Guards against a second unbind(), since every field would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRadioGroup = null;
    target.mRbDeal = null;
    target.mRbIng = null;
    target.mRbFinish = null;
    target.mViewPager = null;

    rbDealView.setOnClickListener(null);
    rbDealView = null;
    rbIngView.setOnClickListener(null);
    rbIngView = null;
    rbFinishView.setOnClickListener(null);
    rbFinishView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
  }
}

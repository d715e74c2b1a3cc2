/*
 * Connects MainActivity's view fields and handlers to a layout. Each required view is looked up in
 * source, cast to its field's type and assigned, and clickable views get a debouncing listener
 * that forwards to onViewClicked. The ViewPager gets a page-change listener whose only active
 * callback forwards to onPageScrolled. Views that carry listeners are also kept here so unbind can
 * detach them; unbind then clears the activity's fields and may run only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.jaldeto.hire.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared and makes a second unbind
   * throw.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity holds the same view in
   * mRbHire.
   */
  private View rbHireView;

  private View rbSkillView;

  private View rbFreightView;

  private View rbCircleView;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View ivMsgView;

  private View ivPersonView;

  private View homeSearchView;

  /**
   * The findRequired lookups fail when an id is missing from source, and the description string
   * names the field or method in that failure message.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_hire, "field 'mRbHire' and method 'onViewClicked'");
    target.mRbHire = Utils.castView(view, R.id.rb_hire, "field 'mRbHire'", RadioButton.class);
    rbHireView = view;
    // DebouncingOnClickListener drops a second click that arrives before clicks are re-enabled on
    // the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_skill, "field 'mRbSkill' and method 'onViewClicked'");
    target.mRbSkill = Utils.castView(view, R.id.rb_skill, "field 'mRbSkill'", RadioButton.class);
    rbSkillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_freight, "field 'mRbFreight' and method 'onViewClicked'");
    target.mRbFreight = Utils.castView(view, R.id.rb_freight, "field 'mRbFreight'", RadioButton.class);
    rbFreightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_circle, "field 'mRbCircle' and method 'onViewClicked'");
    target.mRbCircle = Utils.castView(view, R.id.rb_circle, "field 'mRbCircle'", RadioButton.class);
    rbCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // onPageSelected and onPageScrollStateChanged are left empty, so the activity's tab syncing
    // relies on scroll callbacks alone.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'iv_msg' and method 'onViewClicked'");
    target.iv_msg = Utils.castView(view, R.id.iv_msg, "field 'iv_msg'", ImageView.class);
    ivMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_all_news = Utils.findRequiredViewAsType(source, R.id.tv_all_news, "field 'tv_all_news'", TextView.class);
    target.tv_news_count = Utils.findRequiredViewAsType(source, R.id.tv_news_count, "field 'tv_news_count'", TextView.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.navigation_view = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigation_view'", NavigationView.class);
    target.tv_clause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tv_clause'", TextView.class);
    // iv_person and home_search have no field in the activity, so they are looked up only to
    // attach listeners.
    view = Utils.findRequiredView(source, R.id.iv_person, "method 'onViewClicked'");
    ivPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
    homeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so that a repeated call fails at once. View fields are then nulled
   * and listeners removed, which drops the references from the views back to the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_city = null;
    target.mRadioGroup = null;
    target.mRbHire = null;
    target.mRbSkill = null;
    target.mRbFreight = null;
    target.mRbCircle = null;
    target.mViewPager = null;
    target.iv_msg = null;
    target.tv_all_news = null;
    target.tv_news_count = null;
    target.layout_tips = null;
    target.drawer_layout = null;
    target.navigation_view = null;
    target.tv_clause = null;

    rbHireView.setOnClickListener(null);
    rbHireView = null;
    rbSkillView.setOnClickListener(null);
    rbSkillView = null;
    rbFreightView.setOnClickListener(null);
    rbFreightView = null;
    rbCircleView.setOnClickListener(null);
    rbCircleView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivPersonView.setOnClickListener(null);
    ivPersonView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
  }
}

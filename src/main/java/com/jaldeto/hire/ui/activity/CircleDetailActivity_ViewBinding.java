/*
 * Connects CircleDetailActivity's annotated fields and handlers to views found under a source
 * view. Each view is looked up by id and cast to its field type, and views with @OnClick get
 * debounced click listeners that forward to target.OnClick. The ViewPager gets a page-change
 * listener that forwards only onPageScrolled. Every view that carries a listener is also kept in a
 * field here so that unbind can detach it; unbind clears the target's fields and can run only
 * once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.JudgeNestedScrollView;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CircleDetailActivity target;

  /**
   * These view fields exist only so that unbind can remove the listeners added in the constructor.
   */
  private View ivBackView;

  private View tvFocusView;

  private View rbFocusView;

  private View rbRecommendView;

  private View rbNearView;

  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View ivShareView;

  private View ivMoreView;

  private View ivPublishView;

  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, fails with an exception that names the field in
    // its message.
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'mTitleBar'", LinearLayout.class);
    // Views used both as a field and as a click source are found once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before clicks are
    // re-enabled on the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_circle_name = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tv_circle_name'", TextView.class);
    target.iv_display_image = Utils.findRequiredViewAsType(source, R.id.iv_display_image, "field 'iv_display_image'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_join_num = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tv_join_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'OnClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.layout_tab_hide = Utils.findRequiredViewAsType(source, R.id.layout_tab_hide, "field 'layout_tab_hide'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_bar, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_focus, "field 'rb_focus' and method 'OnClick'");
    target.rb_focus = Utils.castView(view, R.id.rb_focus, "field 'rb_focus'", RadioButton.class);
    rbFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_recommend, "field 'rb_recommend' and method 'OnClick'");
    target.rb_recommend = Utils.castView(view, R.id.rb_recommend, "field 'rb_recommend'", RadioButton.class);
    rbRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_near, "field 'rb_near' and method 'OnClick'");
    target.rb_near = Utils.castView(view, R.id.rb_near, "field 'rb_near'", RadioButton.class);
    rbNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageScrolled is forwarded; the other two callbacks are empty because the activity
    // binds only PAGE_SCROLLED.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageSelected(int position) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    // iv_share, iv_more and iv_publish have no field in the activity, so only their click
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'OnClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_publish, "method 'OnClick'");
    ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields lets the activity's null checks detect use after unbind.
    target.swipe_refresh = null;
    target.mTitleBar = null;
    target.iv_back = null;
    target.tv_title = null;
    target.tv_circle_name = null;
    target.iv_display_image = null;
    target.tv_notice = null;
    target.tv_join_num = null;
    target.tv_focus = null;
    target.scrollView = null;
    target.layout_tab = null;
    target.layout_tab_hide = null;
    target.mRadioGroup = null;
    target.rb_focus = null;
    target.rb_recommend = null;
    target.rb_near = null;
    target.mViewPager = null;

    // Listeners are detached through the saved view references, because the target's fields were
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    rbFocusView.setOnClickListener(null);
    rbFocusView = null;
    rbRecommendView.setOnClickListener(null);
    rbRecommendView = null;
    rbNearView.setOnClickListener(null);
    rbNearView = null;
    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    // The pager listener is removed by the same instance that was added, which is why it was kept
    // in a field.
    pageChangeListener = null;
    viewPagerView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivPublishView.setOnClickListener(null);
    ivPublishView = null;
  }
}

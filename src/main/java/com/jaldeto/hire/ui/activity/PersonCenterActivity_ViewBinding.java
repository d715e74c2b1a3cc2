/*
 * Binds PersonCenterActivity's views with ButterKnife: the constructor looks up each view in
 * source, assigns it to the activity's field, and fails if a required view is missing or has the
 * wrong type. It also attaches listeners that forward to the activity's onPageScrolled and
 * OnClick. Views that got a listener are also kept in this class's own fields, so that unbind can
 * detach them. unbind clears everything and may succeed only once.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PersonCenterActivity target;

  /**
   * Kept so that unbind can remove the page listener from this pager.
   */
  private View pagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View fansView;

  private View focusView;

  private View dynamicView;

  private View likeView;

  private View dynamic2View;

  private View like2View;

  private View collectionView;

  /**
   * The source view must contain every id used here, because each lookup is a required one.
   */
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_focus_num = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tv_focus_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_collection_num = Utils.findRequiredViewAsType(source, R.id.tv_collection_num, "field 'tv_collection_num'", TextView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    // The description string only appears in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    pagerView = view;
    // Only onPageScrolled is forwarded, matching the activity's single PAGE_SCROLLED annotation;
    // the other two callbacks stay empty.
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
    target.layout_tab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layout_tab'", LinearLayout.class);
    target.layout_tab_hide = Utils.findRequiredViewAsType(source, R.id.layout_tab_hide, "field 'layout_tab_hide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_dynamic, "field 'rb_dynamic' and method 'OnClick'");
    target.rb_dynamic = Utils.castView(view, R.id.rb_dynamic, "field 'rb_dynamic'", RadioButton.class);
    dynamicView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the activity's
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_like, "field 'rb_like' and method 'OnClick'");
    target.rb_like = Utils.castView(view, R.id.rb_like, "field 'rb_like'", RadioButton.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_dynamic2, "field 'rb_dynamic2' and method 'OnClick'");
    target.rb_dynamic2 = Utils.castView(view, R.id.rb_dynamic2, "field 'rb_dynamic2'", RadioButton.class);
    dynamic2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_like2, "field 'rb_like2' and method 'OnClick'");
    target.rb_like2 = Utils.castView(view, R.id.rb_like2, "field 'rb_like2'", RadioButton.class);
    like2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicatorTitle = Utils.findRequiredViewAsType(source, R.id.magic_indicator_title, "field 'magicIndicatorTitle'", MagicIndicator.class);
    // ll_focus has no field in the activity, only the click method, so only the listener's view
    // reference is kept.
    view = Utils.findRequiredView(source, R.id.ll_focus, "method 'OnClick'");
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'OnClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'OnClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's fields are null, which is why code such as the refresh
    // callback checks swipe_refresh before using it.
    target.mTitleBar = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.tv_name = null;
    target.tv_company = null;
    target.tv_job = null;
    target.tv_desc = null;
    target.tv_focus_num = null;
    target.tv_fans_num = null;
    target.tv_collection_num = null;
    target.swipe_refresh = null;
    target.scrollView = null;
    target.mViewPager = null;
    target.layout_tab = null;
    target.layout_tab_hide = null;
    target.rb_dynamic = null;
    target.rb_like = null;
    target.rb_dynamic2 = null;
    target.rb_like2 = null;
    target.magicIndicator = null;
    target.magicIndicatorTitle = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pagerView = null;
    // Each click listener is cleared, so the views no longer keep the activity reachable through
    // the anonymous listeners.
    dynamicView.setOnClickListener(null);
    dynamicView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    dynamic2View.setOnClickListener(null);
    dynamic2View = null;
    like2View.setOnClickListener(null);
    like2View = null;
    focusView.setOnClickListener(null);
    focusView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}

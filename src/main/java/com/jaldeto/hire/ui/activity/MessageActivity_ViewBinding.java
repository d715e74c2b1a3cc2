/*
 * Binds MessageActivity's title bar, tab group, four tab buttons and view pager, and wires their
 * events: each tab's click goes to onViewClicked through bindTab, and the pager's scroll progress
 * goes to onPageScrolled. The raw views and the page listener are kept in fields because unbind
 * needs them to detach those listeners after the activity's own fields are nulled.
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

/**
 * Butter Knife binding for MessageActivity: the four tabs call onViewClicked, and the pager's
 * scrolls go to onPageScrolled. unbind() detaches both.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view that bindTab set it on.
   */
  private View rbFans;

  private View rbLike;

  private View rbEvaluation;

  private View rbNotify;

  /**
   * Held as a plain View because it is found before the cast; unbind casts it back to remove the
   * page listener.
   */
  private View viewPager;

  /**
   * Stored so unbind removes exactly this listener and leaves any others on the pager.
   */
  private ViewPager.OnPageChangeListener viewPagerOnPageChangeListener;

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'mRadioGroup'", RadioGroup.class);
    // bindTab finds the view and attaches the click forwarder; the cast afterwards gives the
    // activity its typed RadioButton field.
    rbFans = bindTab(target, source, R.id.rb_fans, "field 'mRbFans' and method 'onViewClicked'");
    target.mRbFans = Utils.castView(rbFans, R.id.rb_fans, "field 'mRbFans'", RadioButton.class);
    rbLike = bindTab(target, source, R.id.rb_like, "field 'mRbLike' and method 'onViewClicked'");
    target.mRbLike = Utils.castView(rbLike, R.id.rb_like, "field 'mRbLike'", RadioButton.class);
    // The view with id rb_evaluation fills the field mRbComment.
    rbEvaluation = bindTab(target, source, R.id.rb_evaluation, "field 'mRbComment' and method 'onViewClicked'");
    target.mRbComment = Utils.castView(rbEvaluation, R.id.rb_evaluation, "field 'mRbComment'", RadioButton.class);
    rbNotify = bindTab(target, source, R.id.rb_notify, "field 'mRbNotify' and method 'onViewClicked'");
    target.mRbNotify = Utils.castView(rbNotify, R.id.rb_notify, "field 'mRbNotify'", RadioButton.class);
    viewPager = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager' and method 'onPageScrolled'");
    target.mViewPager = Utils.castView(viewPager, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // Only scroll progress is forwarded; page selection and scroll-state changes are received and
    // ignored.
    viewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
        // The three arguments are the position, the offset fraction and the offset in pixels,
        // passed through unchanged.
        target.onPageScrolled(p0, p1, p2);
      }

      @Override
      public void onPageSelected(int p0) {
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) viewPager).addOnPageChangeListener(viewPagerOnPageChangeListener);
  }

  /**
   * Returns the found view so the caller can both cast it and keep it for unbind; who is the text
   * Butter Knife puts in its error if the id is missing.
   */
  private static View bindTab(final MessageActivity target, View source, int id, String who) {
    View view = Utils.findRequiredView(source, id, who);
    // Butter Knife's debouncing listener drops a click arriving before its re-enable post runs, so
    // a fast double tap on the tabs calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listeners below are then detached through the
    // views kept here.
    target.mTitleBar = null;
    target.mRbFans = null;
    target.mRbLike = null;
    target.mRbComment = null;
    target.mRbNotify = null;
    target.mRadioGroup = null;
    target.mViewPager = null;

    // Removing each click listener stops the views from holding on to target after unbinding.
    rbFans.setOnClickListener(null);
    rbFans = null;
    rbLike.setOnClickListener(null);
    rbLike = null;
    rbEvaluation.setOnClickListener(null);
    rbEvaluation = null;
    rbNotify.setOnClickListener(null);
    rbNotify = null;
    ((ViewPager) viewPager).removeOnPageChangeListener(viewPagerOnPageChangeListener);
    // Dropped only after the pager no longer references it.
    viewPagerOnPageChangeListener = null;
    viewPager = null;
  }
}

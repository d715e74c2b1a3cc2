/*
 * Binds the order-list screen's views into an OrderListActivity instance and wires its tappable
 * views to the activity. The constructor looks up each view by id under the given root and writes
 * seven of them into the activity's fields. It sends clicks from eight other views to the
 * activity's single OnClick handler. Those eight views are kept in fields here so that unbind()
 * can detach their listeners later. unbind() is meant to run once: it clears the activity's
 * fields, removes every listener, and fails if called again.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.TitleBar;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind(); unbind() sets it to null and treats
   * null as "already unbound".
   */
  private OrderListActivity target;

  /**
   * These eight fields exist only so unbind() can reach the views whose click listeners were
   * installed; the activity itself never gets references to them.
   */
  private View tvSkillWait;

  private View tvSkillGoing;

  private View tvSkillComment;

  private View tvHireWait;

  private View tvHireGoing;

  private View tvHireComment;

  private View tvSkillAll;

  private View tvHireAll;

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent from the layout or the view is
    // not of the requested class, so the layout must contain every one of these ids.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.tv_skill_deal_news = Utils.findRequiredViewAsType(source, R.id.tv_skill_deal_news, "field 'tv_skill_deal_news'", TextView.class);
    target.tv_skill_ing_news = Utils.findRequiredViewAsType(source, R.id.tv_skill_ing_news, "field 'tv_skill_ing_news'", TextView.class);
    target.tv_skill_over_news = Utils.findRequiredViewAsType(source, R.id.tv_skill_over_news, "field 'tv_skill_over_news'", TextView.class);
    target.tv_hire_deal_news = Utils.findRequiredViewAsType(source, R.id.tv_hire_deal_news, "field 'tv_hire_deal_news'", TextView.class);
    target.tv_hire_ing_news = Utils.findRequiredViewAsType(source, R.id.tv_hire_ing_news, "field 'tv_hire_ing_news'", TextView.class);
    target.tv_hire_over_news = Utils.findRequiredViewAsType(source, R.id.tv_hire_over_news, "field 'tv_hire_over_news'", TextView.class);
    // The local view variable is reused for each clickable view; it is copied into its own field
    // before being reassigned.
    view = Utils.findRequiredView(source, R.id.tv_skill_wait, "method 'OnClick'");
    tvSkillWait = view;
    // Each of the eight listeners forwards to the same target.OnClick, which must tell the views
    // apart by id; DebouncingOnClickListener drops extra taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_going, "method 'OnClick'");
    tvSkillGoing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_comment, "method 'OnClick'");
    tvSkillComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire_wait, "method 'OnClick'");
    tvHireWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire_going, "method 'OnClick'");
    tvHireGoing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire_comment, "method 'OnClick'");
    tvHireComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skill_all, "method 'OnClick'");
    tvSkillAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hire_all, "method 'OnClick'");
    tvHireAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind() throws instead of silently running again, because the fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected with the layout even if the
    // activity object lives on.
    target.mTitleBar = null;
    target.tv_skill_deal_news = null;
    target.tv_skill_ing_news = null;
    target.tv_skill_over_news = null;
    target.tv_hire_deal_news = null;
    target.tv_hire_ing_news = null;
    target.tv_hire_over_news = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // holds the activity through target.
    tvSkillWait.setOnClickListener(null);
    tvSkillWait = null;
    tvSkillGoing.setOnClickListener(null);
    tvSkillGoing = null;
    tvSkillComment.setOnClickListener(null);
    tvSkillComment = null;
    tvHireWait.setOnClickListener(null);
    tvHireWait = null;
    tvHireGoing.setOnClickListener(null);
    tvHireGoing = null;
    tvHireComment.setOnClickListener(null);
    tvHireComment = null;
    tvSkillAll.setOnClickListener(null);
    tvSkillAll = null;
    tvHireAll.setOnClickListener(null);
    tvHireAll = null;
  }
}

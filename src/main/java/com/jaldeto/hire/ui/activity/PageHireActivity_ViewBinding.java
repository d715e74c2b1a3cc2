/*
 * Binds the twelve views of PageHireActivity, covering the title bar, refresh layout, list and
 * profile header, into the activity's fields by id. No listeners are installed here, so unbind()
 * only clears those fields. It throws if called a second time. The activity's own request callback
 * checks swipe_refresh for null because of this clearing.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.StarLinearLayout;
import com.jaldeto.hire.ui.customView.TitleBar;

public class PageHireActivity_ViewBinding implements Unbinder {
  private PageHireActivity target;

  public PageHireActivity_ViewBinding(PageHireActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout lacks the id or the view has a different class,
    // so every one of these ids must exist in the activity's layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_order_count = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tv_order_count'", TextView.class);
    target.tv_hire_score = Utils.findRequiredViewAsType(source, R.id.tv_hire_score, "field 'tv_hire_score'", TextView.class);
    target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
  }

  @Override
  public void unbind() {
    PageHireActivity target = this.target;
    // Prevents a second unbind() from running over fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this clearing, any later use of these fields by the activity sees null, so code that
    // may run after unbinding has to check them first.
    target.mTitleBar = null;
    target.swipe_refresh = null;
    target.mRecyclerView = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_sex = null;
    target.tv_name = null;
    target.tv_author = null;
    target.tv_age = null;
    target.tv_order_count = null;
    target.tv_hire_score = null;
    target.starLinearLayout = null;
  }
}

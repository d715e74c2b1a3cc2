/*
 * Connects the activity's view fields to views found by id under a given root view, and clears
 * those fields again. The constructor looks up each required id and casts it to the field's type,
 * and fails when a view is missing or has another type. unbind sets every field to null and works
 * only once; a second call finds no target and throws.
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

public class PageSkillActivity_ViewBinding implements Unbinder {
  private PageSkillActivity target;

  public PageSkillActivity_ViewBinding(PageSkillActivity target, View source) {
    this.target = target;

    // Each lookup passes a text naming the field, which appears in the error raised when the id is
    // missing or the view has the wrong type.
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
    target.tv_skill_score = Utils.findRequiredViewAsType(source, R.id.tv_skill_score, "field 'tv_skill_score'", TextView.class);
    target.starLinearLayout = Utils.findRequiredViewAsType(source, R.id.starLinearLayout, "field 'starLinearLayout'", StarLinearLayout.class);
  }

  @Override
  public void unbind() {
    PageSkillActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call throw at once instead of clearing
    // the fields a second time.
    this.target = null;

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
    target.tv_skill_score = null;
    target.starLinearLayout = null;
  }
}

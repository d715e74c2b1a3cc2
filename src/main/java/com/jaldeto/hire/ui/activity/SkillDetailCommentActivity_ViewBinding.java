/*
 * Connects the activity's annotated fields and click handler to the views in source. The
 * constructor looks up each required view and assigns it to its field. Five clickable views get
 * debounced listeners that all forward to target.OnClick. unbind reverses this by clearing the
 * fields and detaching the listeners, and a second call throws.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.IListView;
import com.jaldeto.hire.ui.customView.TitleBar;

public class SkillDetailCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private SkillDetailCommentActivity target;

  /**
   * The click views are kept so unbind can remove their listeners.
   */
  private View headClickView;
  private View commentClickView;
  private View phoneClickView;
  private View addressClickView;
  private View submitClickView;

  public SkillDetailCommentActivity_ViewBinding(final SkillDetailCommentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the view is missing or has another type; the string names the field
    // for that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.listView= Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", IListView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // iv_head is both a field and a click target, so it is found once, cast, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    target.iv_real_name=Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'OnClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    commentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    target.tv_sum_comment = Utils.findRequiredViewAsType(source, R.id.tv_sum_comment, "field 'tv_sum_comment'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // iv_phone, iv_address and tv_comment_submit are only click targets, with no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'OnClick'");
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'OnClick'");
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_submit, "method 'OnClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SkillDetailCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind fail at the check above.
    this.target = null;

    target.mTitleBar = null;
    target.listView = null;
    target.mRecyclerView = null;
    target.scrollView=null;
    target.iv_head=null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;

    target.tv_distance = null;
    target.tv_time = null;
    target.tv_job = null;
    target.tv_address = null;
    target.tv_desc = null;
    target.tv_comment = null;
    target.tv_scan=null;
    target.tv_sum_comment = null;
    target.et_comment = null;

    // Removing the listeners means these views no longer call into the activity.
    headClickView.setOnClickListener(null);
    headClickView = null;
    commentClickView.setOnClickListener(null);
    commentClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}

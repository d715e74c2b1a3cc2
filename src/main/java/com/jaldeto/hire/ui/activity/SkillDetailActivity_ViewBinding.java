/*
 * Binds the views of a skill-detail layout into fields of a SkillDetailActivity and sends clicks
 * on six views to its single OnClick method. The constructor looks up each id in the source view,
 * casts it where a type is needed and stores it in the activity, keeping each clickable view in a
 * private field. unbind reverses this: it nulls every activity field and detaches each listener.
 * It may run only once, and a second call throws IllegalStateException.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.ui.customView.IGridView;
import com.jaldeto.hire.ui.customView.SlideNoClickSeekBar;
import com.jaldeto.hire.ui.customView.TitleBar;

public class SkillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null and refuses to run when it is
   * already null.
   */
  private SkillDetailActivity target;

  /**
   * Kept only so unbind can remove the listener; for iv_phone, iv_address and tv_order these
   * fields are the only references, since the activity has no field for them.
   */
  private View viewIvHead;

  private View viewTvComment;

  private View viewTvCollection;

  private View viewIvPhone;

  private View viewIvAddress;

  private View viewTvOrder;

  /**
   * Every id must exist in source, because a missing id makes the lookup throw with the quoted
   * description in its message.
   */
  public SkillDetailActivity_ViewBinding(final SkillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    // Looked up as a plain View and cast separately because the same instance serves both the
    // typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    viewIvHead = view;
    // ButterKnife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs; the flag is shared, so one tap briefly blocks clicks on every bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, so OnClick must tell the source apart by
        // v.getId().
        target.OnClick(v);
      }
    });
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // Left as an untyped View, so the activity can use only View methods on it without its own
    // cast.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", IGridView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'OnClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'OnClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", DrawableTextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SlideNoClickSeekBar.class);
    target.tv_seek = Utils.findRequiredViewAsType(source, R.id.tv_seek, "field 'tv_seek'", TextView.class);
    target.tv_success = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tv_success'", TextView.class);
    target.ll_order = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'll_order'", LinearLayout.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    // Bound for clicks only; nothing is written into the activity for this view.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'OnClick'");
    viewIvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'OnClick'");
    viewIvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'OnClick'");
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SkillDetailActivity target = this.target;
    // Guards against double unbinding, which would otherwise dereference the listener fields
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a repeat call fails at the guard even if a later step
    // throws.
    this.target = null;

    // After this the activity's view fields are null, so any activity code that reaches them after
    // unbind throws NullPointerException.
    target.mTitleBar = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_distance = null;
    target.tv_job = null;
    target.tv_address = null;
    target.tv_desc = null;
    target.gridView = null;
    target.mRecyclerView = null;
    target.tv_comment = null;
    target.tv_scan = null;
    target.ll_bottom = null;
    target.tv_collection = null;
    target.mSeekBar = null;
    target.tv_seek = null;
    target.tv_success = null;
    target.ll_order = null;
    target.tv_order_time = null;
    target.tv_order_number = null;

    // Each anonymous listener captures target, so removing it stops the view tree from keeping the
    // activity reachable.
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvAddress.setOnClickListener(null);
    viewIvAddress = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
  }
}

/*
 * Connects a circle-detail screen's layout to its activity. The constructor finds each required
 * view under the given root by id and casts it to the field's type. It stores each view into the
 * activity's fields and attaches a click listener that passes clicks to the activity's single
 * OnClick method, so that one method switches on the clicked view. Views that carry a listener are
 * also kept in this class so that unbind can later clear the fields and detach every listener.
 */
package com.jaldeto.hire.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.DrawableTextView;

public class CircleDetailSingleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It stays set from construction until unbind, and null here
   * afterwards means the bindings are already cleared.
   */
  private CircleDetailSingleActivity target;

  /**
   * Each of these eight fields holds a view that has a click listener, kept only so unbind can
   * remove that listener; the activity never reads them.
   */
  private View moreView;

  private View focusView;

  private View headView;

  private View likeView;

  private View commentView;

  private View backView;

  private View shareView;

  private View commentSubmitView;

  /**
   * Any id that is missing under source makes the Utils lookup throw, so construction fails unless
   * the layout contains every view named here.
   */
  public CircleDetailSingleActivity_ViewBinding(CircleDetailSingleActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast, so the same reference becomes both the activity's
    // field and the listener host. The text argument only describes the binding in the lookup's
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'OnClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    moreView = view;
    // The anonymous listener captures the constructor's target parameter rather than the field.
    // Clicks therefore keep reaching the activity until unbind removes the listener. The
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_focus, "field 'tv_focus' and method 'OnClick'");
    target.tv_focus = Utils.castView(view, R.id.tv_focus, "field 'tv_focus'", TextView.class);
    focusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'OnClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // iv_real_name is fetched without a type argument, so it is assigned as a plain View.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tv_like' and method 'OnClick'");
    target.tv_like = Utils.castView(view, R.id.tv_like, "field 'tv_like'", DrawableTextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tv_comment' and method 'OnClick'");
    target.tv_comment = Utils.castView(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_sum_comment = Utils.findRequiredViewAsType(source, R.id.tv_sum_comment, "field 'tv_sum_comment'", TextView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    // The back, share and comment-submit views are bound only for clicks; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_submit, "method 'OnClick'");
    commentSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target to a local and nulling the field first makes a second call fail at the
    // check above instead of clearing things twice.
    CircleDetailSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_more = null;
    target.listView = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.tv_focus = null;
    target.tv_title = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_content = null;
    target.tv_time = null;
    target.tv_distance = null;
    target.tv_address = null;
    target.tv_like = null;
    target.tv_scan = null;
    target.tv_comment = null;
    target.tv_sum_comment = null;
    target.et_comment = null;

    // Removing each listener drops the captured reference to the activity, so detached views no
    // longer point back to it.
    moreView.setOnClickListener(null);
    moreView = null;
    focusView.setOnClickListener(null);
    focusView = null;
    headView.setOnClickListener(null);
    headView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentSubmitView.setOnClickListener(null);
    commentSubmitView = null;
  }
}

/*
 * Binds the views of one order row to the fields of an OrderHireAdapter.InfoViewHolder, and later
 * clears them. The constructor finds each view under the given root by id and stores it in the
 * holder's package-private field. unbind drops the holder reference and nulls the same fields. The
 * row holds one panel for each of the three order types, so the lookups come in three groups of
 * the same shape. OrderHireAdapter reads these fields only after the constructor has filled them.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldeto.hire.R;

/**
 * ButterKnife.bind in InfoViewHolder's constructor finds this class by the holder's class name
 * plus a _ViewBinding suffix and calls the two-argument constructor. Renaming either class makes
 * that lookup fail at run time.
 */
public class OrderHireAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder. It is null after unbind, which is how a second
   * unbind is detected.
   */
  private OrderHireAdapter.InfoViewHolder target;

  /**
   * Each lookup throws IllegalStateException, naming the quoted field, if the id is missing under
   * source. The item layout must therefore contain every id listed here, including the ids of the
   * two panels a given row hides.
   */
  public OrderHireAdapter$InfoViewHolder_ViewBinding(OrderHireAdapter.InfoViewHolder target,
      View source) {
    this.target = target;

    // mRoot is the row container whose RecyclerView layout params convert adjusts to set the
    // margins.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.item_root, "field 'mRoot'", LinearLayout.class);
    target.mLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mLine'", ImageView.class);
    target.layout_hire = Utils.findRequiredViewAsType(source, R.id.layout_hire, "field 'layout_hire'", LinearLayout.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_vip_sign = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign, "field 'iv_vip_sign'", ImageView.class);
    // The real-name marks use findRequiredView, which does no type check and matches their plain
    // View fields. The other lookups also check the view's class and throw on a mismatch.
    target.iv_real_name = Utils.findRequiredView(source, R.id.iv_real_name, "field 'iv_real_name'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatus'", TextView.class);
    target.mLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'mLook'", TextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'mClose'", TextView.class);
    target.mEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mEvaluation'", TextView.class);
    // Second group: the freight panel, with its own head, name, status and action views, plus send
    // and receive addresses.
    target.layout_freight = Utils.findRequiredViewAsType(source, R.id.layout_freight, "field 'layout_freight'", LinearLayout.class);
    target.iv_head2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'iv_head2'", ImageView.class);
    target.iv_vip_sign2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign2, "field 'iv_vip_sign2'", ImageView.class);
    target.iv_real_name2 = Utils.findRequiredView(source, R.id.iv_real_name2, "field 'iv_real_name2'");
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_job2 = Utils.findRequiredViewAsType(source, R.id.tv_job2, "field 'tv_job2'", TextView.class);
    target.tv_send_address = Utils.findRequiredViewAsType(source, R.id.tv_send_address, "field 'tv_send_address'", TextView.class);
    target.tv_receive_address = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tv_receive_address'", TextView.class);
    target.tv_time2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tv_time2'", TextView.class);
    target.mStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'mStatus2'", TextView.class);
    target.mLook2 = Utils.findRequiredViewAsType(source, R.id.tv_look2, "field 'mLook2'", TextView.class);
    target.mClose2 = Utils.findRequiredViewAsType(source, R.id.tv_close2, "field 'mClose2'", TextView.class);
    target.mEvaluation2 = Utils.findRequiredViewAsType(source, R.id.tv_evaluation2, "field 'mEvaluation2'", TextView.class);
    // tv_price is part of the freight group even though it is bound after the action buttons;
    // convert fills it only for type 2 rows.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // Third group: the skill panel, which has no time view.
    target.layout_skill = Utils.findRequiredViewAsType(source, R.id.layout_skill, "field 'layout_skill'", LinearLayout.class);
    target.iv_head3 = Utils.findRequiredViewAsType(source, R.id.iv_head3, "field 'iv_head3'", ImageView.class);
    target.iv_vip_sign3 = Utils.findRequiredViewAsType(source, R.id.iv_vip_sign3, "field 'iv_vip_sign3'", ImageView.class);
    target.iv_real_name3 = Utils.findRequiredView(source, R.id.iv_real_name3, "field 'iv_real_name3'");
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_job3 = Utils.findRequiredViewAsType(source, R.id.tv_job3, "field 'tv_job3'", TextView.class);
    target.tv_desc3 = Utils.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tv_desc3'", TextView.class);
    target.tv_address3 = Utils.findRequiredViewAsType(source, R.id.tv_address3, "field 'tv_address3'", TextView.class);
    target.mStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'mStatus3'", TextView.class);
    target.mLook3 = Utils.findRequiredViewAsType(source, R.id.tv_look3, "field 'mLook3'", TextView.class);
    target.mClose3 = Utils.findRequiredViewAsType(source, R.id.tv_close3, "field 'mClose3'", TextView.class);
    target.mEvaluation3 = Utils.findRequiredViewAsType(source, R.id.tv_evaluation3, "field 'mEvaluation3'", TextView.class);
  }

  /**
   * Valid only once per binding.
   */
  @Override
  public void unbind() {
    OrderHireAdapter.InfoViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the check above trips on any later call.
    this.target = null;

    // Nulling every field lets the views be released even while the holder object lives on. Code
    // that reads these fields after unbind gets null.
    target.mRoot = null;
    target.mLine = null;
    target.layout_hire = null;
    target.iv_head = null;
    target.iv_vip_sign = null;
    target.iv_real_name = null;
    target.tv_name = null;
    target.tv_job = null;
    target.tv_desc = null;
    target.tv_address = null;
    target.tv_time = null;
    target.mStatus = null;
    target.mLook = null;
    target.mClose = null;
    target.mEvaluation = null;
    target.layout_freight = null;
    target.iv_head2 = null;
    target.iv_vip_sign2 = null;
    target.iv_real_name2 = null;
    target.tv_name2 = null;
    target.tv_job2 = null;
    target.tv_send_address = null;
    target.tv_receive_address = null;
    target.tv_time2 = null;
    target.mStatus2 = null;
    target.mLook2 = null;
    target.mClose2 = null;
    target.mEvaluation2 = null;
    target.tv_price = null;
    target.layout_skill = null;
    target.iv_head3 = null;
    target.iv_vip_sign3 = null;
    target.iv_real_name3 = null;
    target.tv_name3 = null;
    target.tv_job3 = null;
    target.tv_desc3 = null;
    target.tv_address3 = null;
    target.mStatus3 = null;
    target.mLook3 = null;
    target.mClose3 = null;
    target.mEvaluation3 = null;
  }
}

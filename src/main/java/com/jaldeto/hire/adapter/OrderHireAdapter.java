/*
 * Shows a user's hire, freight and skill orders as list rows and sends the row actions to the
 * server. convert picks one of three panels in the item layout from item.type, then fills its
 * labels and buttons from tabType (the tab fixed at construction) and from the order's status. A
 * click then either opens another screen or calls one of four request methods. A successful
 * request shows a toast and then either asks the BossDecisionListener to reload or, when
 * cancelling a hire or freight order, removes the row from the adapter's data directly.
 * InfoViewHolder carries the views of all three panels, bound when each holder is created.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialog.BottomDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.activity.ChooseHireActivity;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.UserInfoActivity;

import utils.DateUtils;
import utils.StringUtils;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

import common.UserManager;

import listener.BossDecisionListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * Rows are typed HireWorker and use InfoViewHolder, so convert reaches the bound view fields
 * directly instead of looking them up by id each time.
 */
public class OrderHireAdapter extends BaseQuickAdapter<HireWorker, OrderHireAdapter.InfoViewHolder> {
    /**
     * The list passed in; convert compares positions against its size to find the last row.
     */
    private List<HireWorker> orders;
    /**
     * 0, 1 and 2 select the pending, ongoing and finished branches in convert. Any other value
     * leaves the status labels and buttons as the layout or an earlier bind left them.
     */
    private int tabType;
    /**
     * May be null, and every use is guarded. It is told after a successful accept, reject,
     * completion submit or skill-order cancel, so the owner can reload.
     */
    private BossDecisionListener refreshCallback;

    /**
     * Every row inflates item_order_hire.
     */
    public OrderHireAdapter(List<HireWorker> orders, int type, BossDecisionListener callback) {
        super(R.layout.item_order_hire, orders);
        this.orders = orders;
        this.tabType = type;
        this.refreshCallback = callback;
    }

    /**
     * Centered popup sized with setSize(0.7, 0.4); its close icon dismisses it. It is only wired
     * to the skill panel's look button in the pending tab.
     */
    private void showWaitConfirmDialog() {
        BottomDialog dialog = new BottomDialog(mContext, R.layout.dialog_wait_confirm);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimationStyle(R.style.CenterDialog_Animation);
        dialog.setSize(0.7, 0.4);
        dialog.show();

        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Called for each row as it is bound, including on recycled holders. That is why every branch
     * sets visibility, text and listeners explicitly: anything a branch leaves untouched keeps
     * whatever the previous row put there.
     */
    @Override
    protected void convert(InfoViewHolder holder, HireWorker item) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Every row gets a 5dp top margin, and only the row at position orders.size() - 1 also
        // gets 10dp at the bottom. With three orders, positions 0 and 1 get a bottom margin of 0
        // and position 2 gets 10dp.
        if (holder.getLayoutPosition() != orders.size() - 1) {
            param.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), 0);
        } else {
            param.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 10));
        }
        holder.mRoot.setLayoutParams(param);

        // Any exception, such as a NumberFormatException from Long.valueOf on a non-numeric time,
        // is printed, and the rest of the row keeps its earlier state.
        try {
            // Types 1 and 2 get their own panels; every other type, including 0, falls through to
            // the skill panel.
            if (item.type == 1) { // Hire
                holder.layout_hire.setVisibility(View.VISIBLE);
                holder.layout_freight.setVisibility(View.GONE);
                holder.layout_skill.setVisibility(View.GONE);

                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);

                if (item.is_vip == 1) {
                    holder.iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_vip_sign.setVisibility(View.GONE);
                }

                UserManager.showNameAndRealSign(holder.iv_real_name,holder.tv_name,item.is_real,item.name,item.phone);
                holder.tv_job.setText(item.skillName);
                holder.tv_desc.setText(item.content);
                holder.tv_address.setText(item.address);
                // startTime is a number held as text and parsed with Long.valueOf. An empty value
                // clears the label, so a recycled row does not keep an older time.
                if(!StringUtils.isEmpty(item.startTime)){
                    holder.tv_time.setText("开工" + DateUtils.formatDate(Long.valueOf(item.startTime)));
                } else {
                    holder.tv_time.setText("");
                }

                // Tapping the head opens the other user's profile, passing their user_id.
                holder.iv_head.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));

                // Pending tab: look opens ChooseHireActivity with the order's id, and close
                // cancels using both id and orderId.
                if (tabType == 0) {
                    holder.mStatus.setText("处理中");
                    holder.mLook.setVisibility(View.VISIBLE);
                    holder.mClose.setVisibility(View.VISIBLE);
                    holder.mEvaluation.setVisibility(View.GONE);
                    holder.mLook.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ChooseHireActivity.class).putExtra("id", item.id)));
                    // getAdapterPosition is read when the click happens, not when the row is
                    // bound, so it follows later moves. The cancel itself finds the row by id and
                    // orderId.
                    holder.mClose.setOnClickListener(v -> cancelOrder(item.id, item.orderId, holder.getAdapterPosition()));

                } else if (tabType == 1) {
                    holder.mStatus.setText("进行中");
                    holder.mLook.setVisibility(View.VISIBLE);
                    holder.mEvaluation.setVisibility(View.GONE);
                    holder.mClose.setVisibility(View.VISIBLE);
                    // Status 5 turns the two buttons into accept and reject of the other party's
                    // completion request. Any other status hides close and leaves a single
                    // completion-submit button.
                    if(item.status == 5){
                        holder.mLook.setText("同意");
                        holder.mClose.setText("拒绝");
                        if(!StringUtils.isEmpty(item.endTime)){
                            // The remaining time is endTime minus now, in milliseconds. For
                            // example, an endTime one hour ahead gives a = 3,600,000. It turns
                            // negative once endTime has passed, and DateUtils.formatRemaining
                            // decides how that is shown.
                            long a = Long.valueOf(item.endTime) - System.currentTimeMillis();
                            holder.mStatus.setText("向你申请完工还剩" + DateUtils.formatRemaining(a));
                        }else{
                            // Without an endTime, the label falls back to a fixed 24:00.
                            holder.mStatus.setText("向你申请完工还剩" + "24:00");
                        }

                        holder.mLook.setOnClickListener(v ->{
                             // Accept sends "true" and reject below sends "false". The same
                             // request with "true" also serves as the completion submit in the
                             // other branch.
                             sendOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                        holder.mClose.setOnClickListener(v ->{
                            sendOrderAction(item.orderId, "false", holder.getAdapterPosition());
                        });
                    }else{
                        holder.mClose.setVisibility(View.GONE);
                        holder.mLook.setText("完工提交");
                        holder.mLook.setOnClickListener(v ->{
                            sendOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                    }


                    holder.iv_head.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));
                } else if (tabType == 2) {
                    // The finished tab sets the color to brown first, so the red from a rejected
                    // row bound earlier to this holder does not carry over.
                    holder.mStatus.setText("已完成");
                    holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.mLook.setVisibility(View.GONE);
                    holder.mClose.setVisibility(View.GONE);
                    holder.mEvaluation.setVisibility(View.VISIBLE);

                    if(item.status == 4){//被拒绝
                        holder.mEvaluation.setVisibility(View.GONE);
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        holder.mStatus.setText("已拒绝");
                    }else{
                        // score_flag true means the order is already rated. The label then becomes
                        // non-clickable, which also stops any listener left from an earlier row.
                        // Otherwise clickable is restored and the listener opens
                        // EvaluationActivity with orderId, type and isBoss false.
                        if (item.score_flag) {
                            holder.mEvaluation.setText("已评价");
                            holder.mEvaluation.setClickable(false);
                        } else {
                            holder.mEvaluation.setText("评价");
                            holder.mEvaluation.setClickable(true);
                            holder.mEvaluation.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class).putExtra("orderId", item.orderId).putExtra("type",item.type).putExtra("isBoss",false)));
                        }
                    }


                }
            } else if (item.type == 2) { // Freight
                holder.layout_hire.setVisibility(View.GONE);
                holder.layout_freight.setVisibility(View.VISIBLE);
                holder.layout_skill.setVisibility(View.GONE);
                // The price is shown as item.price with a yuan suffix appended, with no
                // formatting.
                holder.tv_price.setText(item.price + "元");

                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head2);

                if (item.is_vip == 1) {
                    holder.iv_vip_sign2.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_vip_sign2.setVisibility(View.GONE);
                }

                UserManager.showNameAndRealSign(holder.iv_real_name2,holder.tv_name2,item.is_real,item.name,item.phone);
                holder.tv_job2.setText(item.skillName);
                holder.tv_send_address.setText(item.address);
                // Freight rows show both ends of the route: address as the sender side and
                // address_end as the receiver side.
                holder.tv_receive_address.setText(item.address_end);

                if(!StringUtils.isEmpty(item.startTime)){
                    // The freight time uses formatDateTime with no prefix, unlike the hire panel's
                    // start label.
                    holder.tv_time2.setText(DateUtils.formatDateTime(Long.valueOf(item.startTime)));
                } else {
                    holder.tv_time2.setText("");
                }


                holder.iv_head2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));

                if (tabType == 0) {
                    holder.mStatus2.setText("处理中");
                    holder.mClose2.setVisibility(View.VISIBLE);
                    holder.mLook2.setVisibility(View.VISIBLE);
                    holder.mEvaluation2.setVisibility(View.GONE);
                    holder.mLook2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ChooseHireActivity.class).putExtra("id", item.id)));
                    holder.mClose2.setOnClickListener(v -> cancelOrder(item.id, item.orderId, holder.getAdapterPosition()));


                } else if (tabType == 1) {
                    holder.mStatus2.setText("进行中");
                    holder.mLook2.setVisibility(View.VISIBLE);
                    holder.mEvaluation2.setVisibility(View.GONE);
                    holder.mClose2.setVisibility(View.VISIBLE);
                    // Same status handling as the hire panel, applied to the freight views.
                    if(item.status == 5){
                        holder.mLook2.setText("同意");
                        holder.mClose2.setText("拒绝");
                        if(!StringUtils.isEmpty(item.endTime)){
                            long a = Long.valueOf(item.endTime) - System.currentTimeMillis();
                            holder.mStatus2.setText("向你申请完工还剩" + DateUtils.formatRemaining(a));
                        }else{
                            holder.mStatus2.setText("向你申请完工还剩" + "24:00");
                        }

                        holder.mLook2.setOnClickListener(v ->{
                            sendOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                        holder.mClose2.setOnClickListener(v ->{
                            sendOrderAction(item.orderId, "false", holder.getAdapterPosition());
                        });
                    }else{
                        holder.mClose2.setVisibility(View.GONE);
                        holder.mLook2.setText("完工提交");
                        holder.mLook2.setOnClickListener(v ->{
                            sendOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                    }


                } else if (tabType == 2) {
                    holder.mStatus2.setText("已完成");
                    holder.mStatus2.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.mClose2.setVisibility(View.GONE);
                    holder.mLook2.setVisibility(View.GONE);
                    holder.mEvaluation2.setVisibility(View.VISIBLE);

                    if(item.status == 4){//被拒绝
                        holder.mEvaluation2.setVisibility(View.GONE);
                        holder.mStatus2.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        holder.mStatus2.setText("已拒绝");
                    }else {
                        if (item.score_flag) {
                            holder.mEvaluation2.setText("已评价");
                            holder.mEvaluation2.setClickable(false);
                        } else {
                            holder.mEvaluation2.setText("评价");
                            holder.mEvaluation2.setClickable(true);
                            holder.mEvaluation2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class).putExtra("orderId", item.orderId).putExtra("type",item.type).putExtra("isBoss",false)));
                        }
                    }
                }
            } else { // Skill
                holder.layout_hire.setVisibility(View.GONE);
                holder.layout_freight.setVisibility(View.GONE);
                holder.layout_skill.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head3);

                if (item.is_vip == 1) {
                    holder.iv_vip_sign3.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_vip_sign3.setVisibility(View.GONE);
                }

                UserManager.showNameAndRealSign(holder.iv_real_name3,holder.tv_name3,item.is_real,item.name,item.phone);
                holder.tv_job3.setText(item.skillName);
                holder.tv_desc3.setText(item.content);
                holder.tv_address3.setText(item.address);

                holder.iv_head3.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));

                if (tabType == 0) {
                    holder.mStatus3.setText("处理中");
                    holder.mClose3.setVisibility(View.VISIBLE);
                    holder.mLook3.setVisibility(View.VISIBLE);
                    holder.mEvaluation3.setVisibility(View.GONE);
                    holder.mLook3.setVisibility(View.GONE);
                    holder.mLook3.setOnClickListener(v -> showWaitConfirmDialog());
                    // Skill cancels go through cancelSkillOrder, which reloads through the
                    // listener instead of removing the row locally.
                    holder.mClose3.setOnClickListener(v -> cancelSkillOrder(item.id, item.orderId, holder.getAdapterPosition()));
                } else if (tabType == 1) {
                    holder.mStatus3.setText("进行中");
                    holder.mLook3.setVisibility(View.VISIBLE);
                    holder.mEvaluation3.setVisibility(View.GONE);
                    holder.mClose3.setVisibility(View.VISIBLE);

                    // Unlike the other panels, an empty endTime adds no countdown here, so the
                    // label stays at the ongoing text set above.
                    if(item.status == 5){
                        holder.mLook3.setText("同意");
                        holder.mClose3.setText("拒绝");
                        if(!StringUtils.isEmpty(item.endTime)){
                            long a = Long.valueOf(item.endTime) - System.currentTimeMillis();
                            holder.mStatus3.setText("向你申请完工还剩" + DateUtils.formatRemaining(a));
                        }
                        holder.mLook3.setOnClickListener(v ->{
                            // Skill accept, reject and completion go to the skill-order endpoint
                            // through sendSkillOrderAction.
                            sendSkillOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                        holder.mClose3.setOnClickListener(v ->{
                            sendSkillOrderAction(item.orderId, "false", holder.getAdapterPosition());
                        });
                    }else{
                        holder.mClose3.setVisibility(View.GONE);
                        holder.mLook3.setText("完工提交");
                        holder.mLook3.setOnClickListener(v ->{
                            sendSkillOrderAction(item.orderId, "true", holder.getAdapterPosition());
                        });
                    }


                } else if (tabType == 2) {
                    holder.mStatus3.setText("已完成");
                    holder.mStatus3.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.mClose3.setVisibility(View.GONE);
                    holder.mLook3.setVisibility(View.GONE);
                    holder.mEvaluation3.setVisibility(View.VISIBLE);

                    if(item.status == 4){//被拒绝
                        holder.mEvaluation3.setVisibility(View.GONE);
                        holder.mStatus3.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        holder.mStatus3.setText("被拒绝");
                    }else {
                        if (item.score_flag) {
                            holder.mEvaluation3.setText("已评价");
                            holder.mEvaluation3.setClickable(false);
                        } else {
                            holder.mEvaluation3.setText("评价");
                            holder.mEvaluation3.setClickable(true);
                            // Skill evaluations pass a fixed type 3 rather than item.type, which
                            // in this branch may be any value other than 1 or 2.
                            holder.mEvaluation3.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class).putExtra("orderId", item.orderId).putExtra("type",3).putExtra("isBoss",false)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends accept or reject, as isAccept "true" or "false", for a hire or freight order. Only a
     * non-null response counts as success: it shows a toast and asks the listener to reload, and
     * the list itself is not changed here.
     */
    private void sendOrderAction(String orderId, String isAccept, int position){
        ApiClient.operateOrder(orderId, isAccept, new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("操作成功");
                    if (refreshCallback != null) {
                        refreshCallback.onDecision();
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                // Errors go to the callback's default handling; nothing is toasted or refreshed
                // here.
                super.onError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    };

    private void cancelOrder(String id, String orderId, int position) {
        // Closes a hire or freight order. On a non-null response it updates the list locally
        // instead of calling the listener.
        ApiClient.closeOrder(id, orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("关闭成功");
                    // Removes only the first row whose id and orderId both match. TextUtils.equals
                    // treats two nulls as equal, so rows with null ids can also match.
                    for (int i = 0; i < mData.size(); i++) {
                        if (TextUtils.equals(mData.get(i).id, id) && TextUtils.equals(mData.get(i).orderId, orderId)) {
                            mData.remove(i);
                            break;
                        }
                    }
                    // Rebinds every visible row rather than animating a single removal.
                    notifyDataSetChanged();
                    // Once no rows remain, a placeholder inflated from pub_view_empty is set as
                    // the empty view.
                    if (mData != null && mData.size() == 0) {
                        setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }
            @Override public void onFinish() {}
        });
    }

    /**
     * Skill-order counterpart of sendOrderAction: the same success rule, but it calls
     * operateSkillOrder.
     */
    private void sendSkillOrderAction(String orderId, String isAccept, int position){
        ApiClient.operateSkillOrder(orderId, isAccept, new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("操作成功");
                    if (refreshCallback != null) {
                        refreshCallback.onDecision();
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    };

    /**
     * Closes a skill order. Unlike cancelOrder, it leaves mData untouched and relies on the
     * listener to reload, so with a null listener the row stays on screen until the next refresh.
     */
    private void cancelSkillOrder(String id, String orderId, int position) {
        ApiClient.closeSkillOrder(id, orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("关闭成功");
                    if (refreshCallback != null) {
                        refreshCallback.onDecision();
                    }
                }
            }

            @Override public void onError(ApiError error) { super.onError(error); }
            @Override public void onFinish() {}
        });
    }

    /**
     * Holds the views of all three panels; convert shows one panel and hides the other two. Field
     * types must match the layout views, because the binding class checks them.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root) LinearLayout mRoot;
        @BindView(R.id.color_line) ImageView mLine;
        @BindView(R.id.layout_hire) LinearLayout layout_hire;
        @BindView(R.id.iv_head) ImageView iv_head;
        @BindView(R.id.iv_vip_sign) ImageView iv_vip_sign;
        @BindView(R.id.iv_real_name) View iv_real_name;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_job) TextView tv_job;
        @BindView(R.id.tv_desc) TextView tv_desc;
        @BindView(R.id.tv_address) TextView tv_address;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.tv_status) TextView mStatus;
        @BindView(R.id.tv_look) TextView mLook;
        @BindView(R.id.tv_close) TextView mClose;
        @BindView(R.id.tv_evaluation) TextView mEvaluation;

        @BindView(R.id.layout_freight) LinearLayout layout_freight;
        @BindView(R.id.iv_head2) ImageView iv_head2;
        @BindView(R.id.iv_vip_sign2) ImageView iv_vip_sign2;
        @BindView(R.id.iv_real_name2) View iv_real_name2;
        @BindView(R.id.tv_name2) TextView tv_name2;
        @BindView(R.id.tv_job2) TextView tv_job2;
        @BindView(R.id.tv_send_address) TextView tv_send_address;
        @BindView(R.id.tv_receive_address) TextView tv_receive_address;
        @BindView(R.id.tv_time2) TextView tv_time2;
        @BindView(R.id.tv_status2) TextView mStatus2;
        @BindView(R.id.tv_look2) TextView mLook2;
        @BindView(R.id.tv_close2) TextView mClose2;
        @BindView(R.id.tv_evaluation2) TextView mEvaluation2;

        @BindView(R.id.tv_price) TextView tv_price;

        @BindView(R.id.layout_skill) LinearLayout layout_skill;
        @BindView(R.id.iv_head3) ImageView iv_head3;
        @BindView(R.id.iv_vip_sign3) ImageView iv_vip_sign3;
        @BindView(R.id.iv_real_name3) View iv_real_name3;
        @BindView(R.id.tv_name3) TextView tv_name3;
        @BindView(R.id.tv_job3) TextView tv_job3;
        @BindView(R.id.tv_desc3) TextView tv_desc3;
        @BindView(R.id.tv_address3) TextView tv_address3;
        @BindView(R.id.tv_status3) TextView mStatus3;
        @BindView(R.id.tv_look3) TextView mLook3;
        @BindView(R.id.tv_close3) TextView mClose3;
        @BindView(R.id.tv_evaluation3) TextView mEvaluation3;

        public InfoViewHolder(View view) {
            super(view);
            // Binding runs in the constructor, so every field is set before the first convert call
            // on this holder. A missing id in item_order_hire makes this call throw.
            ButterKnife.bind(this, view);
        }
    }
}

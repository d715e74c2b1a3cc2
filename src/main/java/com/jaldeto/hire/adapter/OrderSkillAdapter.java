/*
 * Shows a list of HireWorker orders with one row layout that holds three view groups, and lets the
 * user act on each order through server calls. convert picks the group from item.type: 1 for hire,
 * 2 for freight, and anything else for skill. It fills that group, then sets labels, visible
 * buttons and click actions from the adapter-wide status fixed in the constructor (0, 1 or 2) and
 * from the item's own status. Clicks call closeOrder, closeOrderAndRemove, completeOrder or
 * confirmOrder, which post to ApiClient. On a non-null success response most of them report back
 * through the BossDecisionListener, while closeOrderAndRemove edits the adapter's own data
 * instead.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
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
import com.jaldeto.hire.ui.activity.ChooseBossActivity;
import com.jaldeto.hire.ui.activity.ChooseHireActivity;
import com.jaldeto.hire.ui.activity.EvaluationActivity;
import com.jaldeto.hire.ui.activity.UserInfoActivity;

import utils.DateUtils;
import utils.StringUtils2;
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
 * Rows are bound to InfoViewHolder, so convert can use its named fields instead of looking views
 * up by id.
 */
public class OrderSkillAdapter extends BaseQuickAdapter<HireWorker, OrderSkillAdapter.InfoViewHolder> {
    /**
     * The same list handed to the base adapter; convert reads its size to find the last row.
     */
    private List<HireWorker> orders;
    /**
     * Set once per adapter, so every row goes through the same status branch in convert.
     */
    private int status; //0处理中 1进行中 2已完成
    /**
     * May be null, and every call site checks it before calling onDecision.
     */
    private BossDecisionListener listener;

    /**
     * Every row inflates the same item layout, and convert shows or hides the per-type groups
     * inside it.
     */
    public OrderSkillAdapter(List<HireWorker> orders, int status, BossDecisionListener listener) {
        super(R.layout.item_order_hire, orders);
        this.orders = orders;
        this.status = status;
        this.listener = listener;
    }

    @Override
    protected void convert(InfoViewHolder helper, final HireWorker item) {
        // Margin example: with 4 orders, rows 0 to 2 get 5 on top and 0 below, while row 3 also
        // gets 10 below, each value run through dp2px. The params are edited in place and then set
        // back, which requests a new layout for the row.
        RecyclerView.LayoutParams mParams = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        if (helper.getLayoutPosition() != orders.size() - 1) {
            mParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), 0);
        } else {
            mParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 10));
        }
        helper.mRoot.setLayoutParams(mParams);
        // Any exception while binding is caught below and printed, for example a startTime, time
        // or endTime that Long.valueOf cannot parse. Views after the failing line keep whatever
        // they showed from their previous binding.
        try {
            // Each branch shows its own group and hides the other two, because a recycled row may
            // still show the group of its previous item.
            if (item.type == 1) {
                helper.layout_hire.setVisibility(View.VISIBLE);
                helper.layout_freight.setVisibility(View.GONE);
                helper.layout_skill.setVisibility(View.GONE);
                ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head);
                // Only an is_vip of 1 shows the badge; any other value hides it.
                if (item.is_vip == 1) {
                    helper.iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    helper.iv_vip_sign.setVisibility(View.GONE);
                }
                // One call fills both the name text and the real-name mark from is_real, name and
                // phone.
                UserManager.showNameAndRealSign(helper.iv_real_name, helper.tv_name, item.is_real, item.name, item.phone);
                helper.tv_job.setText(item.skillName);
                helper.tv_desc.setText(item.content);
                helper.tv_address.setText(item.address);

                // tv_time is only written when startTime is present. An empty value clears the
                // text.
                if (!StringUtils2.isEmpty(item.startTime)) {
                    helper.tv_time.setText("开工" + DateUtils.formatDate(Long.valueOf(item.startTime)));
                } else {
                    helper.tv_time.setText("");
                }
                // Opens the profile screen with this item's user_id as the userId extra.
                helper.iv_head.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));
                if (status == 0) {
                    helper.mStatus.setText("处理中");
                    helper.mLook.setVisibility(View.VISIBLE);
                    helper.mClose.setVisibility(View.VISIBLE);
                    helper.mEvaluation.setVisibility(View.GONE);

                    // These calls override the ones just above, so the row ends with the close
                    // action shown and mLook hidden.
                    helper.mLook.setVisibility(View.GONE);
                    helper.mClose.setVisibility(View.VISIBLE);
                    helper.mLook.setOnClickListener(view -> showWaitConfirmDialog());
                    // getAdapterPosition is read when the user taps, not at bind time, so it
                    // reflects any moves made after binding.
                    helper.mClose.setOnClickListener(v -> closeOrder(item.id, item.orderId, helper.getAdapterPosition()));
                } else if (status == 1) {
                    helper.mStatus.setText("进行中");
                    helper.mLook.setVisibility(View.VISIBLE);
                    helper.mEvaluation.setVisibility(View.GONE);
                    helper.mClose.setVisibility(View.GONE);
                    if (item.status == 5) {//点击弹出等待确认
                        helper.mLook.setText("提交成功");
                        helper.mLook.setOnClickListener(view -> showWaitConfirmDialog());
                        // endTime is read as milliseconds to match currentTimeMillis. For example,
                        // an endTime 3,600,000 above now gives times = 3,600,000, which is one
                        // hour. An endTime already passed gives a negative value, which is passed
                        // to formatRemaining unchanged.
                        long times = Long.valueOf(item.endTime) - System.currentTimeMillis();
                        helper.mStatus.setText("还剩" + DateUtils.formatRemaining(times) + "自动确认");
                    } else {//点击申请完工
                        helper.mLook.setText("申请完工");
                        helper.mLook.setOnClickListener(view -> completeOrder(item.orderId));
                    }

                } else if (status == 2) {
                    helper.mStatus.setText("已完成");
                    // Completed rows get brown status text, and the rejected case below switches
                    // it to red.
                    helper.mStatus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));

                    helper.mLook.setVisibility(View.GONE);
                    helper.mClose.setVisibility(View.GONE);

                    // Evaluation starts visible, and the branches below decide. An item.status of
                    // 4 hides it and shows the rejected text. A true score_flag leaves it as a
                    // non-clickable done label. Otherwise it opens EvaluationActivity.
                    helper.mEvaluation.setVisibility(View.VISIBLE);
                    if (item.status == 4) {
                        helper.mEvaluation.setVisibility(View.GONE);
                        helper.mStatus.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        helper.mStatus.setText("被拒绝");
                    } else if (item.score_flag) {
                        helper.mEvaluation.setText("已评价");
                        helper.mEvaluation.setClickable(false);
                    } else {
                        helper.mEvaluation.setText("评价");
                        helper.mEvaluation.setClickable(true);
                        // The extras carry the order id, this row's type (always 1 in this branch)
                        // and isBoss true.
                        helper.mEvaluation.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class)
                                .putExtra("orderId", item.orderId)
                                .putExtra("type", item.type)
                                .putExtra("isBoss", true)));
                    }
                }
            } else if (item.type == 2) {
                helper.layout_hire.setVisibility(View.GONE);
                helper.layout_freight.setVisibility(View.VISIBLE);
                helper.layout_skill.setVisibility(View.GONE);
                // Only the freight group shows a price: the raw price value with the yuan suffix,
                // so a price of 120 shows as 120元.
                helper.tv_price.setText(item.price + "元");


                ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head2);
                if (item.is_vip == 1) {
                    helper.iv_vip_sign2.setVisibility(View.VISIBLE);
                } else {
                    helper.iv_vip_sign2.setVisibility(View.GONE);
                }
                UserManager.showNameAndRealSign(helper.iv_real_name2, helper.tv_name2, item.is_real, item.name, item.phone);
                helper.tv_job2.setText(item.skillName);
                helper.tv_send_address.setText(item.address);
                // The send address comes from address and the receive address from address_end.
                helper.tv_receive_address.setText(item.address_end);

                // The freight time includes the clock time, unlike the hire start date. It is
                // cleared when empty.
                if (!StringUtils2.isEmpty(item.time)) {
                    helper.tv_time2.setText(DateUtils.formatDateTime(Long.valueOf(item.time)));
                } else {
                    helper.tv_time2.setText("");
                }
                helper.iv_head2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));
                if (status == 0) {
                    helper.mStatus2.setText("处理中");
                    helper.mClose2.setVisibility(View.VISIBLE);
                    helper.mLook2.setVisibility(View.GONE);
                    helper.mEvaluation2.setVisibility(View.GONE);
                    helper.mLook2.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ChooseHireActivity.class).putExtra("id", item.id)));
                    // Unlike in the skill group, closing here only informs the listener and does
                    // not take the row out of the list.
                    helper.mClose2.setOnClickListener(v -> closeOrder(item.id, item.orderId, helper.getAdapterPosition()));
                } else if (status == 1) {
                    helper.mStatus2.setText("进行中");
                    helper.mLook2.setVisibility(View.VISIBLE);
                    helper.mEvaluation2.setVisibility(View.GONE);
                    helper.mClose2.setVisibility(View.GONE);
                    if (item.status == 5) {//点击弹出等待确认
                        helper.mLook2.setText("提交成功");
                        helper.mLook2.setOnClickListener(view -> showWaitConfirmDialog());
                        long times = Long.valueOf(item.endTime) - System.currentTimeMillis();
                        helper.mStatus2.setText("还剩" + DateUtils.formatRemaining(times) + "自动确认");
                    } else {//点击申请完工
                        helper.mLook2.setText("申请完工");
                        // The same completion request as in the hire group.
                        helper.mLook2.setOnClickListener(view -> completeOrder(item.orderId));
                    }
                } else if (status == 2) {
                    helper.mStatus2.setText("已完成");
                    helper.mStatus2.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    helper.mClose2.setVisibility(View.GONE);
                    helper.mLook2.setVisibility(View.GONE);
                    helper.mEvaluation2.setVisibility(View.VISIBLE);
                    if (item.status == 4) {
                        helper.mEvaluation2.setVisibility(View.GONE);
                        helper.mStatus2.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        helper.mStatus2.setText("被拒绝");
                    } else if (item.score_flag) {
                        helper.mEvaluation2.setText("已评价");
                        helper.mEvaluation2.setClickable(false);
                    } else {
                        helper.mEvaluation2.setText("评价");
                        helper.mEvaluation2.setClickable(true);
                        // The extras match the hire group, with item.type being 2 in this branch.
                        helper.mEvaluation2.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class)
                                .putExtra("orderId", item.orderId)
                                .putExtra("type", item.type)
                                .putExtra("isBoss", true)));
                    }
                }
            } else {
                // The fallback for every type other than 1 and 2, so unknown types render as skill
                // rows. This group has no time or price view.
                helper.layout_hire.setVisibility(View.GONE);
                helper.layout_freight.setVisibility(View.GONE);
                helper.layout_skill.setVisibility(View.VISIBLE);


                ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head3);
                if (item.is_vip == 1) {
                    helper.iv_vip_sign3.setVisibility(View.VISIBLE);
                } else {
                    helper.iv_vip_sign3.setVisibility(View.GONE);
                }
                UserManager.showNameAndRealSign(helper.iv_real_name3, helper.tv_name3, item.is_real, item.name, item.phone);
                helper.tv_job3.setText(item.skillName);
                helper.tv_desc3.setText(item.content);
                helper.tv_address3.setText(item.address);

                helper.iv_head3.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id)));
                if (status == 0) {
                    helper.mStatus3.setText("处理中");
                    helper.mClose3.setVisibility(View.VISIBLE);
                    helper.mLook3.setVisibility(View.VISIBLE);
                    helper.mEvaluation3.setVisibility(View.GONE);
                    // Opens ChooseBossActivity with the item's id, where the freight group uses
                    // ChooseHireActivity.
                    helper.mLook3.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ChooseBossActivity.class).putExtra("id", item.id)));
                    // The only close action that also removes the row from the adapter's data.
                    helper.mClose3.setOnClickListener(v -> closeOrderAndRemove(item.id, item.orderId, helper.getAdapterPosition()));
                } else if (status == 1) {
                    helper.mStatus3.setText("进行中");
                    helper.mLook3.setVisibility(View.VISIBLE);
                    helper.mEvaluation3.setVisibility(View.GONE);
                    helper.mClose3.setVisibility(View.GONE);
                    if (item.status == 5) {
                        helper.mLook3.setText("提交成功");
                        helper.mLook3.setOnClickListener(view -> showWaitConfirmDialog());
                        long times = Long.valueOf(item.endTime) - System.currentTimeMillis();
                        helper.mStatus3.setText("还剩" + DateUtils.formatRemaining(times) + "自动确认");
                    } else {
                        helper.mLook3.setText("申请完工");
                        // Skill rows use confirmOrder instead of completeOrder. On success both
                        // show the wait popup and notify the listener.
                        helper.mLook3.setOnClickListener(view -> confirmOrder(item.orderId));
                    }

                } else if (status == 2) {
                    helper.mStatus3.setText("已完成");
                    helper.mStatus3.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    helper.mClose3.setVisibility(View.GONE);
                    helper.mLook3.setVisibility(View.GONE);
                    helper.mEvaluation3.setVisibility(View.VISIBLE);
                    if (item.status == 4) {
                        helper.mEvaluation3.setVisibility(View.GONE);
                        helper.mStatus3.setTextColor(mContext.getResources().getColor(R.color.red_f3));
                        helper.mStatus3.setText("已拒绝");
                    } else if (item.score_flag) {
                        helper.mEvaluation3.setText("已评价");
                        helper.mEvaluation3.setClickable(false);
                    } else {
                        helper.mEvaluation3.setText("评价");
                        helper.mEvaluation3.setClickable(true);
                        helper.mEvaluation3.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, EvaluationActivity.class)
                                .putExtra("orderId", item.orderId)
                                .putExtra("type", 3)
                                .putExtra("isBoss", true)));
                    }
                }
            }
        } catch (Exception e) {
            // The error is only printed, and no message reaches the user.
            e.printStackTrace();
        }
    }


    /**
     * Posts the close request, and a null response leads to no action. The list is not changed
     * here, so any refresh comes from the listener's onDecision.
     */
    private void closeOrder(String id, String orderId, int position) {
        ApiClient.closeOrder(id, orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("关闭成功");
                    if (listener != null) {
                        listener.onDecision();
                    }
                }
            }

            @Override
            public void onError(ApiError error) {
                // Errors go to the base callback's default handling, and onFinish does nothing.
                super.onError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the confirmation for a skill order. A non-null response shows the wait popup before
     * notifying the listener.
     */
    private void confirmOrder(String orderId) {
        ApiClient.confirmOrder(orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    showWaitConfirmDialog();
                    if (listener != null) {
                        listener.onDecision();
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
    }

    private void closeOrderAndRemove(String id, String orderId, int position) {
        // The item is captured before the request because its position can change while the call
        // is pending. An out-of-range position gives null, and the later remove then drops no
        // non-null order.
        final HireWorker target = position >= 0 && position < mData.size() ? mData.get(position) : null;
        ApiClient.closeOrderAndRemove(id, orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    ToastUtils.show("关闭成功");
                    // Removes the item that sat at the tapped position, wherever it is now.
                    mData.remove(target);
                    // A full refresh is used because the removed object's current index is not
                    // tracked.
                    notifyDataSetChanged();
                    // Once the last order is gone, a fresh empty-state view is inflated and
                    // installed. It is built again on each emptying, not reused.
                    if (mData.size() == 0) {
                        setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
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
    }

    /**
     * Requests completion through applyCompletion for hire and freight orders. A non-null response
     * shows the wait popup and then notifies the listener.
     */
    private void completeOrder(String orderId) {
        ApiClient.applyCompletion(orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null) {
                    showWaitConfirmDialog();
                    if (listener != null) {
                        listener.onDecision();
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
    }

    /**
     * Holds the views of all three groups at once, because each row uses the same layout and
     * convert only toggles which group is visible. The fields are package-private so the binding
     * class can assign them.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.color_line)
        ImageView mLine;
        //雇佣
        @BindView(R.id.layout_hire)
        LinearLayout layout_hire;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        /**
         * Declared as a plain View, matching the untyped lookup in the binding.
         */
        @BindView(R.id.iv_real_name)
        View iv_real_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_status)
        TextView mStatus;
        @BindView(R.id.tv_look)
        TextView mLook;
        @BindView(R.id.tv_close)
        TextView mClose;
        @BindView(R.id.tv_evaluation)
        TextView mEvaluation;
        //运费
        @BindView(R.id.layout_freight)
        LinearLayout layout_freight;
        @BindView(R.id.iv_head2)
        ImageView iv_head2;
        @BindView(R.id.iv_vip_sign2)
        ImageView iv_vip_sign2;
        @BindView(R.id.iv_real_name2)
        View iv_real_name2;
        @BindView(R.id.tv_name2)
        TextView tv_name2;
        @BindView(R.id.tv_job2)
        TextView tv_job2;
        @BindView(R.id.tv_send_address)
        TextView tv_send_address;
        @BindView(R.id.tv_receive_address)
        TextView tv_receive_address;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_status2)
        TextView mStatus2;
        @BindView(R.id.tv_look2)
        TextView mLook2;
        @BindView(R.id.tv_close2)
        TextView mClose2;
        @BindView(R.id.tv_evaluation2)
        TextView mEvaluation2;
        /**
         * Belongs to the freight group even though it is declared after that group's buttons.
         */
        @BindView(R.id.tv_price)
        TextView tv_price;
        //技能
        @BindView(R.id.layout_skill)
        LinearLayout layout_skill;
        @BindView(R.id.iv_head3)
        ImageView iv_head3;
        @BindView(R.id.iv_vip_sign3)
        ImageView iv_vip_sign3;
        @BindView(R.id.iv_real_name3)
        View iv_real_name3;
        @BindView(R.id.tv_name3)
        TextView tv_name3;
        @BindView(R.id.tv_job3)
        TextView tv_job3;
        @BindView(R.id.tv_desc3)
        TextView tv_desc3;
        @BindView(R.id.tv_address3)
        TextView tv_address3;
        @BindView(R.id.tv_status3)
        TextView mStatus3;
        @BindView(R.id.tv_look3)
        TextView mLook3;
        @BindView(R.id.tv_close3)
        TextView mClose3;
        @BindView(R.id.tv_evaluation3)
        TextView mEvaluation3;

        /**
         * Binding happens in the constructor, so every field is set before convert first runs, and
         * a missing id fails here.
         */
        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a new dialog on every call. It is centered, uses the center animation style and is
     * sized with setSize(0.7, 0.4).
     */
    private void showWaitConfirmDialog() {
        BottomDialog dialog = new BottomDialog(mContext, R.layout.dialog_wait_confirm);
        dialog.setGravity(Gravity.CENTER);
        dialog.setAnimationStyle(R.style.CenterDialog_Animation);
        dialog.setSize(0.7, 0.4);
        dialog.show();
        // The close button is looked up on the shown dialog, and tapping it only dismisses the
        // dialog.
        dialog.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
    }
}

/*
 * Shows a user's saved orders as a list of rows, and each row holds two view groups: a hire group
 * and a freight group. convert fills a recycled row from one HireWorker, picks the group by the
 * item's type, and writes its fields into the views the holder bound when it was created. Each
 * row's cancel button sends a cancel-collection request for that item's id. On a success code the
 * adapter shows a toast and notifies the listener set through setCancelListener, but it leaves its
 * own list data untouched.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.BaseResponse;

import utils.DateUtils;
import utils.StringUtils;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

import common.ApiCode;
import common.UserManager;

import api.ApiError;
import api.ApiCallback;
import api.ApiClient;

public class CollectionOrderAdapter extends BaseQuickAdapter<HireWorker, CollectionOrderAdapter.InfoViewHolder> {
    /**
     * The same reference the constructor hands to the base adapter. convert reads only its size,
     * to find the last row.
     */
    private List<HireWorker> orders;
    /**
     * Null until setCancelListener is called. Until then a successful cancel shows only the toast.
     */
    private OnCancelOrderListener cancelListener;

    public CollectionOrderAdapter(List<HireWorker> orders) {
        super(R.layout.item_collection_order, orders);
        this.orders = orders;
    }

    @Override
    protected void convert(final InfoViewHolder holder, final HireWorker item) {
        // Margins are rewritten on every bind because rows are recycled, and a view that was last
        // the final row would otherwise keep its bottom margin. With 4 orders, positions 0 to 2
        // get a top margin of 5dp and a bottom of 0, while position 3 gets 5dp on top and 10dp at
        // the bottom.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)holder.mRoot.getLayoutParams();
        if (holder.getLayoutPosition() != orders.size() - 1) {
            lp.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), 0);
        } else {
            lp.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 10));
        }
        holder.mRoot.setLayoutParams(lp);
        // Any exception below, such as a non-numeric time passed to Long.valueOf, is printed and
        // ends the binding of this row. Views later in the branch then keep what the recycled row
        // showed.
        try {
            // 雇佣
            if (item.type == 1) {
                // Each branch sets the visibility of both groups, so a recycled row that last
                // showed the other type is switched over.
                holder.layout_hire.setVisibility(View.VISIBLE);
                holder.layout_freight.setVisibility(View.GONE);

                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);
                // Any nonzero is_vip shows the badge; only 0 hides it.
                if (item.is_vip == 0) {
                    holder.iv_vip_sign.setVisibility(View.GONE);
                } else {
                    holder.iv_vip_sign.setVisibility(View.VISIBLE);
                }
                UserManager.showNameAndRealSign(holder.iv_real_name, holder.tv_name, item.is_real, item.name, item.phone);
                holder.tv_job.setText(item.skillName);
                holder.tv_desc.setText(item.text);
                holder.tv_address.setText(item.address);
                // mode picks the price text. Mode 1 shows the daily price, so a price of 200 gives
                // "200元/天". Modes 2 and 3 show fixed labels.
                if (item.mode == 1) {
                    holder.tv_price.setText(item.price + "元/天");
                } else if (item.mode == 2) {
                    holder.tv_price.setText("项目包工");
                } else if (item.mode == 3) {
                    holder.tv_price.setText("面议");
                }
                // An empty time clears the time view; an empty addtime leaves that view's previous text in place.
                if (!StringUtils.isEmpty(item.time)) {
                    // time and addtime are numeric strings. They are parsed with Long.valueOf
                    // before they reach the date formatters.
                    holder.tv_time.setText("开工" + DateUtils.formatDate(Long.valueOf(item.time)));
                } else {
                    holder.tv_time.setText("");
                }
                if (!StringUtils.isEmpty(item.addtime)) {
                    holder.tv_publish_time.setText(DateUtils.formatDateTime(Long.valueOf(item.addtime)));
                }
                holder.tv_distance.setText(item.distance + "km");
                // A new listener replaces the one from the row's previous item. It captures this
                // item, so a click cancels the id of the item currently shown.
                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item.id);
                    }
                });
            // 货运
            } else if (item.type == 2) {
                holder.layout_hire.setVisibility(View.GONE);
                holder.layout_freight.setVisibility(View.VISIBLE);

                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head2);
                if (item.is_vip == 0) {
                    holder.iv_vip_sign2.setVisibility(View.GONE);
                } else {
                    holder.iv_vip_sign2.setVisibility(View.VISIBLE);
                }
                UserManager.showNameAndRealSign(holder.iv_real_name2, holder.tv_name2, item.is_real, item.name, item.phone);
                holder.tv_job2.setText(item.skillName);
                holder.tv_send_address.setText(item.address);
                holder.tv_receive_address.setText(item.address_end);
                // Freight rows show the price without the per-day suffix, so a price of 150 gives
                // "150元". The distance gets a label prefix.
                holder.tv_price2.setText(item.price + "元");
                // An empty time leaves tv_time2 as it was, whereas the hire branch clears tv_time.
                if (!StringUtils.isEmpty(item.time)) {
                    holder.tv_time2.setText(DateUtils.formatTime(Long.valueOf(item.time)));
                }
                if (!StringUtils.isEmpty(item.addtime)) {
                    holder.tv_publish_time2.setText(DateUtils.formatDateTime(Long.valueOf(item.addtime)));
                }
                holder.tv_distance2.setText("距离：" + item.distance + "km");
                holder.tv_cancel2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item.id);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the cancel request for one item, using the id captured by the click listener. The
     * result arrives in the callback. Only a non-null result that carries the success code
     * triggers the toast and the listener. Other codes pass silently here, and errors go to the
     * base callback's handling.
     */
    private void cancelOrder(String orderId) {
        ApiClient.cancelCollect("3", orderId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null) {
                    if (result.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("取消成功");
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
            }

            // This request changes no state in the adapter, so there is nothing to reset when it
            // finishes.
            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. The constructor
     * binds every annotated field through the matching view-binding class, so all fields are set
     * before convert runs.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root) LinearLayout mRoot;

        // 雇佣
        @BindView(R.id.layout_hire) LinearLayout layout_hire;
        @BindView(R.id.iv_head) ImageView iv_head;
        @BindView(R.id.iv_vip_sign) ImageView iv_vip_sign;
        @BindView(R.id.iv_real_name) View iv_real_name;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_job) TextView tv_job;
        @BindView(R.id.tv_time) TextView tv_time;
        @BindView(R.id.tv_desc) TextView tv_desc;
        @BindView(R.id.tv_address) TextView tv_address;
        @BindView(R.id.tv_price) TextView tv_price;
        @BindView(R.id.tv_publish_time) TextView tv_publish_time;
        @BindView(R.id.tv_distance) TextView tv_distance;
        @BindView(R.id.tv_cancel) TextView tv_cancel;

        // 货运
        @BindView(R.id.layout_freight) LinearLayout layout_freight;
        @BindView(R.id.iv_head2) ImageView iv_head2;
        @BindView(R.id.iv_vip_sign2) ImageView iv_vip_sign2;
        @BindView(R.id.iv_real_name2) View iv_real_name2;
        @BindView(R.id.tv_name2) TextView tv_name2;
        @BindView(R.id.tv_job2) TextView tv_job2;
        @BindView(R.id.tv_time2) TextView tv_time2;
        @BindView(R.id.tv_price2) TextView tv_price2;
        @BindView(R.id.tv_publish_time2) TextView tv_publish_time2;
        @BindView(R.id.tv_distance2) TextView tv_distance2;
        @BindView(R.id.tv_send_address) TextView tv_send_address;
        @BindView(R.id.tv_receive_address) TextView tv_receive_address;
        @BindView(R.id.tv_cancel2) TextView tv_cancel2;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setCancelListener(OnCancelOrderListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * The callback carries no id, so the receiver cannot tell from the call alone which item was
     * cancelled.
     */
    public interface OnCancelOrderListener{
        void onCancel();
    }
}

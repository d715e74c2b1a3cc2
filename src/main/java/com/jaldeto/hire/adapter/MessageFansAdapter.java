/*
 * Lists users who followed the current user, one row per FanItem, with avatar, name, VIP badge,
 * time, a label for how the follow came about and a follow button. The button's text, style and
 * click action come from attent_status: status 0 calls follow, statuses 1 and 2 call unfollow.
 * Both send a request through ApiClient and, on a success code, change the item's status in place,
 * refresh the whole list and notify changeListener; the next bind then redraws the button for the
 * new status.
 */
package com.jaldeto.hire.adapter;

import android.text.TextUtils;
import android.view.View;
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
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.FanItem;

import common.ApiCode;

import listener.CancelLikeListener;

import api.ApiError;

import api.ApiCallback;

import api.ApiClient;

public class MessageFansAdapter extends BaseQuickAdapter<FanItem, MessageFansAdapter.InfoViewHolder> {
    /**
     * Same list passed to the base adapter; unfollow indexes this list while follow indexes mData,
     * so both lookups assume the two hold the same items in the same order.
     */
    private List<FanItem> fans;
    /**
     * May be null; when set it is called after each successful follow or unfollow request.
     */
    private CancelLikeListener changeListener;

    public MessageFansAdapter(List<FanItem> fans,CancelLikeListener changeListener) {
        super(R.layout.item_message_fans, fans);
        this.fans = fans;
        this.changeListener = changeListener;
    }

    @Override
    protected void convert(InfoViewHolder holder, FanItem data) {
        RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Every row gets all four margins set to 0, clearing any margin a recycled view carried.
        rl.setMargins(StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0), StringUtils2.dp2px(mContext,0f));
        holder.mRoot.setLayoutParams(rl);
        try {
            ImageLoader.getInstance().load(mContext,data.head_url,holder.iv_head);

            // TextUtils.isEmpty treats both null and an empty name as missing, which shows the
            // fallback label instead.
            if (!TextUtils.isEmpty(data.name)){
                holder.tv_name.setText(data.name);
            } else {
                holder.tv_name.setText("未知用户");
            }

            if (data.is_vip == 1){
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }

            // If converting addtime throws, the catch skips the origin label and follow button
            // below, leaving what this recycled view showed for its previous item.
            holder.tv_time.setText(DateUtils.formatDateTime(Long.valueOf(data.addtime)));

            // Origins 0 and 2 share one label; a value outside 0 to 4 leaves the label unchanged.
            switch (data.origin){
                case 0:
                    holder.tv_origin.setText("通过推荐关注");
                    break;
                case 1:
                    holder.tv_origin.setText("通过搜索关注");
                    break;
                case 2:
                    holder.tv_origin.setText("通过推荐关注");
                    break;
                case 3:
                    holder.tv_origin.setText("通过资料关注");
                    break;
                case 4:
                    holder.tv_origin.setText("通过通讯录关注");
                    break;
            }
            // Statuses outside 0 to 2, including the 3 that follow sets, match no case, so the
            // button keeps the text, style and listener from its previous bind.
            switch (data.attent_status){
                case 0:
                    holder.tv_focus.setText("关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_ff_radius2);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));

                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when clicked rather than when bound, so rows
                            // inserted or removed since this bind do not shift which item is acted
                            // on.
                            follow(holder.getAdapterPosition());
                        }
                    });
                    break;
                case 1:
                    holder.tv_focus.setText("已关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_stroke_focus);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollow(holder.getAdapterPosition());
                        }
                    });
                    break;
                case 2:
                    holder.tv_focus.setText("相互关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_stroke_focus);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollow(holder.getAdapterPosition());
                        }
                    });
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关注用户
     */
    private void follow(int position) {
        final BaseResponse response = new BaseResponse();
        final FanItem item = mData.get(position);
        ApiClient.follow(item.id, "2", response, new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A null response or any code other than SUCCESS leaves the item unchanged and
                // skips the refresh and listener.
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    // The item is captured at click time, so later list changes do not redirect
                    // the update to a different item.
                    switch (item.attent_status) {
                        // Status 0 becomes 1 and status 2 becomes 3, each with its own toast;
                        // status 1 matches no case and keeps its value, but still gets the refresh
                        // and listener call below.
                        case 0:
                            ToastUtils.show("关注成功");
                            item.attent_status = 1;
                            notifyDataSetChanged();
                            break;
                        case 2:
                            ToastUtils.show("相互关注");
                            item.attent_status = 3;
                            break;
                    }
                    // This refresh and the listener call run for every success response, whichever
                    // case matched.
                    notifyDataSetChanged();
                    if (changeListener != null) changeListener.onCancelLike();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 取消关注
     */
    private void unfollow(int position) {
        final BaseResponse response = new BaseResponse();
        final FanItem item = fans.get(position);
        ApiClient.cancelAttention(item.id, response, new ApiCallback.ResultCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                // Only a SUCCESS code resets the status to 0 and notifies the listener.
                if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("取消关注");
                    // Whether it was 1 or 2, the status returns to 0, so the next bind shows the
                    // follow button again and wires it to follow.
                    item.attent_status = 0;
                    notifyDataSetChanged();
                    if (changeListener != null) changeListener.onCancelLike();
                }
            }

            @Override
            public void onError(ApiError error) {
                // Errors go to the default handling in ResultCallback, and the item's status stays
                // unchanged.
                super.onError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Holds the row views; ButterKnife.bind fills the seven annotated fields from convertView as
     * soon as the holder is built.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_focus)
        TextView tv_focus;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_origin)
        TextView tv_origin;

        public InfoViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}

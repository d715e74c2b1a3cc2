/*
 * Shows blacklisted users as rows with avatar, VIP mark, name, skill and the higher of two scores,
 * plus a cancel button on each row. The base adapter calls convert for each visible row. The list
 * given to the constructor is also kept so convert can tell which row is last. A cancel click
 * shows a toast and hands the user's id and the callback to BlacklistActivity.removeFromBlacklist,
 * and this adapter does not remove the row itself.
 */
package com.jaldeto.hire.adapter;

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
import com.jaldeto.hire.ui.activity.BlacklistActivity;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.BlacklistUser;

/**
 * Binds blacklisted users; the cancel button asks BlacklistActivity to remove the user and
 * reports through the given callback.
 */
public class BlacklistAdapter extends BaseQuickAdapter<BlacklistUser, BlacklistAdapter.InfoViewHolder> {

    private BlacklistActivity.BlacklistAdapterCallback callback;
    /**
     * Same list object passed to the base adapter, read only for its size to find the last row's
     * position.
     */
    private List<BlacklistUser> blacklistItems;

    public BlacklistAdapter(List<BlacklistUser> data, BlacklistActivity.BlacklistAdapterCallback callback) {
        super(R.layout.item_blacklist, data);
        blacklistItems = data;
        this.callback = callback;
    }

    @Override
    protected void convert(InfoViewHolder holder, final BlacklistUser user) {
        // The cast assumes the row root sits directly in a RecyclerView, so its layout params are
        // RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Every row first gets 5 dp above and below, then all rows but the last drop the bottom
        // margin. With three users, positions 0 and 1 get only a top margin and position 2 gets
        // both.
        layoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5));
        if (holder.getLayoutPosition() != blacklistItems.size() - 1) {
            layoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), 0);
        }
        holder.mRoot.setLayoutParams(layoutParams);
        // A new listener is set on every bind and captures this call's user, so a recycled holder
        // always cancels the user it currently shows.
        holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("取消拉黑" + user.name);
                BlacklistActivity.removeFromBlacklist(user.id, callback);
            }
        });
        // A failure while binding, such as a score that does not parse as a number, is printed.
        try {
            ImageLoader.getInstance().load(mContext, user.head_url, holder.iv_head);
            if (user.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }

            holder.tv_name.setText(user.name);
            if (!StringUtils2.isEmpty(user.skillName)) {
                holder.tv_job.setVisibility(View.VISIBLE);
                holder.tv_job.setText(user.skillName);
            } else {
                holder.tv_job.setVisibility(View.GONE);
            }

            // Stars and score come from the higher of the two scores, and a tie shows the skill
            // score. If either score is empty, the score views are hidden.
            if (!StringUtils2.isEmpty(user.demand_score) && !StringUtils2.isEmpty(user.skill_score)) {
                holder.starLinearLayout.setVisibility(View.VISIBLE);
                holder.tv_score.setVisibility(View.VISIBLE);
                holder.tv_score_name.setVisibility(View.VISIBLE);
                if (Double.valueOf(user.demand_score) > Double.valueOf(user.skill_score)) {
                    // 1.星级
                    double floor = Math.floor(Double.valueOf(user.demand_score));
                    Integer num = Integer.valueOf(StringUtils2.formatDecimal(String.valueOf(floor), 0));
                    holder.starLinearLayout.setStarNum(num);
                    // 2.评分
                    holder.tv_score.setText(StringUtils2.formatDecimal(user.demand_score, 2));
                    holder.tv_score_name.setText("需求评分");
                } else {
                    double floor = Math.floor(Double.valueOf(user.skill_score));
                    Integer num = Integer.valueOf(StringUtils2.formatDecimal(String.valueOf(floor), 0));
                    holder.starLinearLayout.setStarNum(num);
                    holder.tv_score.setText(StringUtils2.formatDecimal(user.skill_score, 2));
                    holder.tv_score_name.setText("技能评分");
                }
            } else {
                holder.starLinearLayout.setVisibility(View.GONE);
                holder.tv_score.setVisibility(View.GONE);
                holder.tv_score_name.setVisibility(View.GONE);
            }

        }catch (Exception e) {
            // Only the content binding is inside this try. The margins and cancel listener are
            // already set, so the row can still be cancelled. Views not reached before the failure
            // keep whatever a recycled holder last showed.
            e.printStackTrace();
        }
    }

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. The matching
     * ViewBinding class assigns these fields directly, so they cannot be private.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_score_name)
        TextView tv_score_name;
        @BindView(R.id.starLinearLayout)
        StarLinearLayout starLinearLayout;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

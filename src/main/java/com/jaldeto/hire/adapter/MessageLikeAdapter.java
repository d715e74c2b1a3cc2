/*
 * Fills each like-message row from a LikeBean with an avatar, an optional picture, a name, a time,
 * a VIP badge and a text chosen by like type, and sets the row's margins by position. The
 * constructor's list goes to the base adapter and is also kept in items, whose size marks the last
 * row. convert runs on each bind of a recycled InfoViewHolder, whose views ButterKnife fills when
 * the holder is built. Tapping the avatar opens UserInfoActivity for that item's user.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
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
import com.jaldeto.hire.ui.activity.UserInfoActivity;

import utils.DateUtils;

import utils.StringUtils;

import image.ImageLoader;

import java.util.List;

import model.LikeBean;

/**
 * 点赞消息Adapter
 */
public class MessageLikeAdapter extends BaseQuickAdapter<LikeBean, MessageLikeAdapter.InfoViewHolder> {

    /**
     * This is the same list the base adapter shows, and convert reads only its size.
     */
    private List<LikeBean> items;

    public MessageLikeAdapter(List<LikeBean> items) {
        super(R.layout.item_message_like, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder helper, LikeBean item) {
        // The cast requires the row root to sit directly in a RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        params.setMargins(StringUtils.dpToPx(mContext, 6f), StringUtils.dpToPx(mContext, 6f), StringUtils.dpToPx(mContext, 6f), StringUtils.dpToPx(mContext, 6f));
        //非最后一个条目 将条目底部边距设为0
        if (helper.getLayoutPosition() != items.size() - 1) {
            // With 3 items, rows 0 and 1 get a bottom margin of 0 and row 2 keeps 6dp. Rows are
            // therefore 6dp apart through their top margins alone.
            params.setMargins(StringUtils.dpToPx(mContext, 6f), StringUtils.dpToPx(mContext, 6f), StringUtils.dpToPx(mContext, 6f), 0);
        }
        helper.mRoot.setLayoutParams(params);
        // Any failure in this block is only printed. Views not yet set keep what the recycled row
        // showed before.
        try {
            ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head);
            if (StringUtils.isEmpty(item.other_content)) {
                helper.iv_show.setVisibility(View.GONE);
            } else {
                helper.iv_show.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(mContext, item.other_content, helper.iv_show);
            }
            helper.tv_name.setText(item.name);
            // addtime must parse as a long. Otherwise the VIP badge, type text and click listener
            // are skipped.
            helper.tv_time.setText(DateUtils.formatDateTime(Long.valueOf(item.addtime)));
            if (item.is_vip == 1) {
                helper.iv_vip_sign.setVisibility(View.VISIBLE);
            }else helper.iv_vip_sign.setVisibility(View.GONE);
            // Any type other than 3, 4 or 5 leaves the type text unchanged.
            if (item.type == 3) {
                helper.tv_content_type.setText("赞了你的技能");
            } else if (item.type == 4) {
                helper.tv_content_type.setText("赞了你的动态");
            } else if (item.type == 5) {
                helper.tv_content_type.setText("赞了你的评论");
            }
            // A new listener replaces the previous one on every bind, so a tap always uses the
            // current item's user_id.
            helper.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", item.user_id));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;

        @BindView(R.id.iv_head)
        ImageView iv_head;

        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;

        @BindView(R.id.iv_show)
        ImageView iv_show;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_content_type)
        TextView tv_content_type;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

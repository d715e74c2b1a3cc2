/*
 * Lists comment notifications, one row per CommentBean, with avatar, VIP badge, name, comment
 * text, the commented content and the time. Each bind sets the first row's top margin, fills the
 * views, and attaches two click listeners that capture the bound item. The reply text opens a
 * detail screen chosen by the item's type, and the avatar opens the user page. Any exception
 * during binding is printed and ignored.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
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
import com.jaldeto.hire.ui.activity.CircleDetailSingleActivity;
import com.jaldeto.hire.ui.activity.SkillDetailCommentActivity;
import com.jaldeto.hire.ui.activity.UserInfoActivity;

import utils.DateUtils;
import utils.StringUtils2;

import image.ImageLoader;

import java.util.List;

import model.CommentBean;

public class MessageCommentAdapter extends BaseQuickAdapter<CommentBean, MessageCommentAdapter.InfoViewHolder> {

    private List<CommentBean> comments;

    public MessageCommentAdapter(List<CommentBean> comments) {
        super(R.layout.item_message_comment, comments);
        this.comments = comments;
    }

    @Override
    protected void convert(InfoViewHolder holder, CommentBean data) {
        RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Position 0 gets a 20dp top margin. Rows at other positions get their top margin reset to 0.
        if (holder.getLayoutPosition() == 0) {
            // Sets left 0, top 20dp, right 0 and bottom 0.
            rl.setMargins(StringUtils2.dp2px(mContext, 0f), StringUtils2.dp2px(mContext, 20f), StringUtils2.dp2px(mContext, 0), 0);
        } else {
            // Only the top margin is cleared, so a recycled row that last showed position 0 drops
            // its 20dp gap while its other margins stay as they were.
            rl.topMargin = 0;
        }
        holder.mRoot.setLayoutParams(rl);
        try {
            ImageLoader.getInstance().load(mContext, data.head_url, holder.iv_head);
            // Only is_vip equal to 1 shows the badge; any other value uses GONE, so the badge
            // takes no space.
            if (data.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }
            holder.tv_name.setText(data.name);
            holder.tv_content.setText(data.content);
            holder.tv_publish_content.setText(data.other_content);
            // Setting a new listener on each bind replaces the one left from this view's previous
            // item.
            holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 3 and 5 open SkillDetailCommentActivity and types 4 and 6 open
                    // CircleDetailSingleActivity, both given other_id as "id", uid as "user_id"
                    // and is_from_comment true; any other type makes the click do nothing.
                    switch (data.type) {
                        case 3:
                        case 5:
                            mContext.startActivity(new Intent(mContext, SkillDetailCommentActivity.class)
                                    .putExtra("id", data.other_id)
                                    .putExtra("user_id", data.uid)
                                    .putExtra("is_from_comment", true)
                            );
                            break;
                        case 4:
                        case 6:
                            mContext.startActivity(new Intent(mContext, CircleDetailSingleActivity.class)
                                    .putExtra("id", data.other_id)
                                    .putExtra("user_id", data.uid)
                                    .putExtra("is_from_comment", true)
                            );
                            break;
                    }
                }
            });

            holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile screen gets user_id under the key "userId", a different field
                    // from the uid sent by the reply click.
                    mContext.startActivity(new Intent(mContext, UserInfoActivity.class).putExtra("userId", data.user_id));
                }
            });
            // If this conversion throws, the reply and avatar listeners above are already set for
            // this bind.
            holder.tv_time.setText(DateUtils.formatDateTime(Long.valueOf(data.addtime)));
        } catch (Exception e) {
            // Views set before the failure keep their new values, and later ones keep what the
            // recycled view showed before.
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
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_publish_content)
        TextView tv_publish_content;

        public InfoViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}

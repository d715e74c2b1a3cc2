/*
 * Binds HireWorker records to hire-worker list rows inflated from item_home_hire. For each row,
 * convert sets the margins and the stripe colour from the row's position, then fills the avatar,
 * badges, name, skill, description, address, price wording, distance and publish time. Each holder
 * gets its fields from its ButterKnife binding when it is built. The stored list is used only to
 * detect the last row.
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

import utils.DateUtils;
import utils.StringUtils2;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

import common.UserManager;

public class HomeHireWorkerAdapter extends BaseQuickAdapter<HireWorker, HomeHireWorkerAdapter.InfoViewHolder> {
    /**
     * Its size is read on every bind to decide whether this row is the last one and keeps its
     * bottom margin.
     */
    private List<HireWorker> items;

    public HomeHireWorkerAdapter(List<HireWorker> items) {
        super(R.layout.item_home_hire, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder holder, HireWorker item) {
        // The cast assumes a RecyclerView parent, and it runs outside the try, so a failure here
        // is not caught.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        layoutParams.setMargins(StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F));
        // only the last item keeps a bottom margin
        if (holder.getLayoutPosition() != items.size() - 1) {
            layoutParams.setMargins(StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 0.0F), 0);
        }
        holder.mRoot.setLayoutParams(layoutParams);

        // Position 0 gives purple, 1 red, 2 green, and the cycle repeats every three rows.
        if (holder.getLayoutPosition() % 3 == 1) {
            holder.mLine.setImageResource(R.drawable.item_red_line);
        } else if (holder.getLayoutPosition() % 3 == 2) {
            holder.mLine.setImageResource(R.drawable.item_green_line);
        } else {
            holder.mLine.setImageResource(R.drawable.item_purple_line);
        }
        // Any exception in these steps is only printed, and views after the failing step keep
        // whatever the recycled holder last showed.
        try {
            // The placeholder resource is passed along with the avatar URL.
            ImageLoader.getInstance().loadImageWithPlaceholder(mContext, item.head_url, holder.iv_head, R.mipmap.icon_default_potrait);
            if (item.is_vip == 0) {
                holder.iv_vip_sign.setVisibility(View.GONE);
            } else {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            }
            UserManager.showNameAndRealSign(holder.iv_real_name,holder.tv_name,item.is_real,item.name,item.phone);
            holder.tv_job.setText(item.skillName);
            holder.tv_desc.setText(item.text);
            holder.tv_address.setText(item.address);
            // A mode of 1 shows the daily price, while modes 2 and 3 show fixed wording with no
            // price. Any other mode sets no text, so the view keeps the text from its previous
            // bind.
            if (item.mode == 1) {
                holder.tv_price.setText(item.price + "元/天");
            } else if (item.mode == 2) {
                holder.tv_price.setText("项目包工");
            } else if (item.mode == 3) {
                holder.tv_price.setText("面议");
            }
            holder.tv_distance.setText(item.distance + "km");
            // The time is cleared first, so an empty addtime leaves it blank. Non-numeric text
            // makes Long.valueOf throw before the new text is set.
            holder.tv_publish_time.setText("");
            if (!StringUtils2.isEmpty(item.addtime)) {
                holder.tv_publish_time.setText(DateUtils.format(Long.valueOf(item.addtime)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.color_line)
        ImageView mLine;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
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
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_publish_time)
        TextView tv_publish_time;
        @BindView(R.id.tv_distance)
        TextView tv_distance;

        /**
         * The ButterKnife.bind call fills the fields that convert reads, so it must complete
         * before any bind.
         */
        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Binds HireWorker records to freight list rows inflated from item_home_freight. For each row,
 * convert first sets the vertical margins and the coloured stripe from the row's position, then
 * fills the avatar, badges, name, skill, route, price, distance and the two times. Each holder's
 * fields are filled by its ButterKnife binding when the holder is built, and convert relies on
 * them being set. The list passed to the constructor is kept so that each bind can tell whether
 * its row is the last one.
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

public class HomeFreightAdapter extends BaseQuickAdapter<HireWorker, HomeFreightAdapter.InfoViewHolder> {
    /**
     * List whose size is read on every bind to find the last position, so it must be the list the
     * rows are shown from.
     */
    private List<HireWorker> items;

    public HomeFreightAdapter(List<HireWorker> items) {
        super(R.layout.item_home_freight, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder holder, HireWorker item) {
        // The cast assumes the row root sits directly in a RecyclerView. It is outside the try, so
        // a failed cast here is not caught.
        ViewGroup.MarginLayoutParams mLayoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        mLayoutParams.setMargins(StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F));
        // only the last item keeps a bottom margin
        if (holder.getLayoutPosition() != items.size() - 1) {
            // Example with 5 items: positions 0 to 3 get a 6dp top margin and no bottom margin,
            // and position 4 keeps 6dp at both top and bottom.
            mLayoutParams.setMargins(StringUtils2.dp2px(mContext, 0.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 0.0F), 0);
        }
        holder.mRoot.setLayoutParams(mLayoutParams);

        // The stripe cycles with period three: position 0 is purple, 1 red, 2 green, 3 purple
        // again.
        if (holder.getLayoutPosition() % 3 == 1) {
            holder.mLine.setImageResource(R.drawable.item_red_line);
        } else if (holder.getLayoutPosition() % 3 == 2) {
            holder.mLine.setImageResource(R.drawable.item_green_line);
        } else {
            holder.mLine.setImageResource(R.drawable.item_purple_line);
        }
        // A failure here is only logged. The time views are cleared first, so non-numeric time
        // text leaves them empty; other views after the failing step keep what the holder showed.
        try {
            ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);
            if (item.is_vip == 0) {
                holder.iv_vip_sign.setVisibility(View.GONE);
            } else {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            }
            UserManager.showNameAndRealSign(holder.iv_real_name, holder.tv_name, item.is_real, item.name, item.phone);
            holder.tv_job.setText(item.skillName);
            holder.tv_send_address.setText(item.address);
            holder.tv_receive_address.setText(item.address_end);
            // The price and distance are joined to fixed label text by string concatenation, so a
            // null value prints as "null".
            holder.tv_price.setText(item.price + "元");
            holder.tv_distance.setText("距离：" + item.distance + "km");
            holder.tv_time.setText("");
            holder.tv_publish_time.setText("");
            if (!StringUtils2.isEmpty(item.time)) {
                // Long.valueOf throws NumberFormatException for non-numeric text. The catch below
                // handles it, and the publish time after it stays blank.
                holder.tv_time.setText(DateUtils.formatTime(Long.valueOf(item.time)));
            }
            if (!StringUtils2.isEmpty(item.addtime)) {
                holder.tv_publish_time.setText(DateUtils.format(Long.valueOf(item.addtime)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder for one freight row. Its fields are filled by
     * HomeFreightAdapter$InfoViewHolder_ViewBinding.
     */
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
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_send_address)
        TextView tv_send_address;
        @BindView(R.id.tv_receive_address)
        TextView tv_receive_address;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_publish_time)
        TextView tv_publish_time;
        @BindView(R.id.tv_distance)
        TextView tv_distance;


        /**
         * The ButterKnife.bind call must run before convert reads any field; otherwise the fields
         * are still null.
         */
        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows HireWorker posts in a RecyclerView as cards of two kinds, chosen by the item's type. Type
 * 1 shows the layout_hire group and hides layout_freight, and type 2 does the reverse.
 * BaseQuickAdapter inflates item_info_need for each row and calls convert with an InfoViewHolder
 * whose fields ButterKnife binds. convert sets margins and a colour stripe, then fills only the
 * visible group. An item of any other type leaves both groups as the reused holder last had them.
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

import utils.DateUtils;
import utils.StringUtils2;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

public class InfoNeedAdapter extends BaseQuickAdapter<HireWorker, InfoNeedAdapter.InfoViewHolder> {

    /**
     * Kept only so convert can tell whether a row is the last one.
     */
    private List<HireWorker> infoList;

    public InfoNeedAdapter(List<HireWorker> data) {
        super(R.layout.item_info_need, data);
        infoList = data;
    }

    @Override
    protected void convert(InfoViewHolder helper, final HireWorker item) {

        // Margins are reset on each bind because holders are reused. Every row has no side margin
        // and 6dp on top, and only the last row keeps a 6dp bottom margin. With 4 items, positions
        // 0 to 2 get a bottom of 0 and position 3 gets 6dp.
        RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        params1.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 6));
        if (helper.getLayoutPosition() != infoList.size() - 1)
            params1.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 0), 0);
        helper.mRoot.setLayoutParams(params1);

        // Stripe by position modulo 3: remainder 1 uses item_red_line, 2 uses item_green_line, and
        // 0 uses item_purple_line. For example, position 5 gives 2, so green.
        if (helper.getLayoutPosition() % 3 == 1) {
            helper.mLine.setImageResource(R.drawable.item_red_line);
        } else if (helper.getLayoutPosition() % 3 == 2) {
            helper.mLine.setImageResource(R.drawable.item_green_line);
        } else {
            helper.mLine.setImageResource(R.drawable.item_purple_line);
        }

        try {

            // Setting both groups' visibility on every bind matters because a reused holder may
            // have shown the other type before.
            if (item.type == 1) {
                helper.layout_hire.setVisibility(View.VISIBLE);
                helper.layout_freight.setVisibility(View.GONE);
                ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head);
                if (item.is_vip == 0) {
                    helper.iv_vip_sign.setVisibility(View.GONE);
                } else {
                    helper.iv_vip_sign.setVisibility(View.VISIBLE);
                }

                helper.tv_name.setText(item.name);
                helper.tv_job.setText(item.skillName);
                helper.tv_desc.setText(item.text);
                helper.tv_address.setText(item.address);

                // The price text depends on mode 1, 2 or 3, and for mode 1 a price of 80 shows as
                // 80元/天. For any other mode, tv_price keeps the text left by an earlier bind.
                if (item.mode == 1) {
                    helper.tv_price.setText(item.price + "元/天");
                } else if (item.mode == 2) {
                    helper.tv_price.setText("项目包工");
                } else if (item.mode == 3) {
                    helper.tv_price.setText("面议");
                }
                // time and addtime are numeric strings. Long.valueOf throws on non-numeric text,
                // and the catch below absorbs it, leaving the rest of this card unfilled. An empty
                // value skips the line and keeps the view's old text.
                if (!StringUtils2.isEmpty(item.time)) {
                    helper.tv_time.setText("开工" + DateUtils.formatDate(Long.valueOf(item.time)));
                }

                if (!StringUtils2.isEmpty(item.addtime)) {
                    helper.tv_publish_time.setText(DateUtils.format(Long.valueOf(item.addtime)));
                }

                helper.tv_distance.setText(item.distance + "km");

            } else if (item.type == 2) {
                helper.layout_hire.setVisibility(View.GONE);
                helper.layout_freight.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head2);
                if (item.is_vip == 0) {
                    helper.iv_vip_sign2.setVisibility(View.GONE);
                } else {
                    helper.iv_vip_sign2.setVisibility(View.VISIBLE);
                }

                helper.tv_name2.setText(item.name);
                helper.tv_job2.setText(item.skillName);
                helper.tv_send_address.setText(item.address);
                helper.tv_receive_address.setText(item.address_end);
                // Freight cards always use the per-day price suffix, without checking mode.
                helper.tv_price2.setText(item.price + "元/天");
                if (!StringUtils2.isEmpty(item.time)) {
                    // Freight start times go through formatTime with no prefix, while hire cards
                    // use formatDate with a 开工 prefix.
                    helper.tv_time2.setText(DateUtils.formatTime(Long.valueOf(item.time)));
                }

                if (!StringUtils2.isEmpty(item.addtime)) {
                    helper.tv_publish_time2.setText(DateUtils.format(Long.valueOf(item.addtime)));
                }

                // Freight cards add a 距离： prefix, so a distance of 2 shows as 距离：2km.
                helper.tv_distance2.setText("距离：" + item.distance + "km");

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds both card groups. ButterKnife.bind fills every annotated field in the constructor and
     * throws if any id is absent from the item view.
     */
    class InfoViewHolder extends BaseViewHolder {

        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.color_line)
        ImageView mLine;
        @BindView(R.id.layout_hire) //招人栏目
                LinearLayout layout_hire;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_time)
        TextView tv_time;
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


        @BindView(R.id.layout_freight)
        LinearLayout layout_freight;
        @BindView(R.id.iv_head2)
        ImageView iv_head2;
        @BindView(R.id.iv_vip_sign2)
        ImageView iv_vip_sign2;
        @BindView(R.id.tv_name2)
        TextView tv_name2;
        @BindView(R.id.tv_job2)
        TextView tv_job2;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_price2)
        TextView tv_price2;
        @BindView(R.id.tv_publish_time2)
        TextView tv_publish_time2;
        @BindView(R.id.tv_distance2)
        TextView tv_distance2;
        @BindView(R.id.tv_send_address)
        TextView tv_send_address;
        @BindView(R.id.tv_receive_address)
        TextView tv_receive_address;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

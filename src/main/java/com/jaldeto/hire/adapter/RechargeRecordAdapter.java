/*
 * Shows each wallet top-up record from a MarginRecord as a time, a signed amount and a
 * payment-status text, with a 10dp bottom margin only on the last row. convert blanks all three
 * texts before its try block. A record that fails part-way therefore shows blanks for the rest,
 * not the values a recycled row held. The constructor's list is passed to the base adapter and
 * also kept in items to find the last row.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;

import utils.DateUtils;
import utils.StringUtils;

import java.util.List;

import model.MarginRecord;

/**
 * 钱包充值记录
 */
public class RechargeRecordAdapter extends BaseQuickAdapter<MarginRecord, RechargeRecordAdapter.InfoViewHolder> {

    /**
     * Used only for its size.
     */
    private List<MarginRecord> items;

    public RechargeRecordAdapter(List<MarginRecord> items) {
        super(R.layout.item_recharge_record, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder helper, MarginRecord item) {
        // The cast requires the row root to sit directly in a RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        //非最后一个条目 将条目底部边距设为0
        if (helper.getLayoutPosition() != items.size() - 1) {
            // With 3 items, rows 0 and 1 get no margin and row 2 gets 10dp below.
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), 0);
        } else {
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 10f));
        }
        helper.mRoot.setLayoutParams(params);
        // Blanked first, so that any text the try block does not reach stays empty rather than
        // stale.
        helper.tv_time.setText("");
        helper.tv_money.setText("");
        helper.tv_name.setText("");
        try {
            // time must parse as a long. A failure is caught here, and money and status are then
            // left blank for this row.
            helper.tv_time.setText(DateUtils.formatTime(Long.valueOf(item.time)));
            // The amount always carries a leading plus sign.
            helper.tv_money.setText("+" + StringUtils.formatDecimal(item.money, 2));
            // Status 0 is unpaid, 1 is a successful top-up and 2 a failed one. Any other value
            // leaves the name blank from the clearing above.
            switch (item.status) {
                case 0:
                    helper.tv_name.setText("未支付");
                    break;
                case 1:
                    helper.tv_name.setText("充值成功");
                    break;
                case 2:
                    helper.tv_name.setText("充值失败");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_money)
        TextView tv_money;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

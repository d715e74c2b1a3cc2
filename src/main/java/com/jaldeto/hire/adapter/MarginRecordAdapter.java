/*
 * Lists margin records, one row per record, through BaseQuickAdapter's convert callback. Each bind
 * resets the row's margins and gives a 10dp bottom margin only when the layout position equals the
 * list size. It then shows the money with a leading minus sign, a status label and color for codes
 * 0 to 2, and the record time split into date and time text.
 */
package com.jaldeto.hire.adapter;

import android.view.View;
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

import java.util.List;

import model.MarginRecord;

/**
 * @ClassName MarginRecordAdapter
 **/
public class MarginRecordAdapter extends BaseQuickAdapter<MarginRecord, MarginRecordAdapter.InfoViewHolder> {

    /**
     * The same list reference given to the base adapter; convert reads only its size.
     */
    private List<MarginRecord> records;

    public MarginRecordAdapter(List<MarginRecord> records) {
        super(R.layout.item_margin_record, records);
        this.records = records;
    }

    @Override
    protected void convert(InfoViewHolder holder, MarginRecord data) {
        RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        rl.setMargins(0,0,0,0);

        // For a 3-item list, positions 0 to 2 differ from 3 and take this branch with all margins
        // 0; only a row laid out at position 3 gets the 10dp bottom margin.
        if (holder.getLayoutPosition() != records.size()) {
            rl.setMargins(StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0), 0);
        } else {
            rl.setMargins(StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0f), StringUtils2.dp2px(mContext,0), StringUtils2.dp2px(mContext,10f));
        }
        // The params were changed in place, so setting them again makes the row lay itself out
        // with the new margins.
        holder.mRoot.setLayoutParams(rl);

       // Any exception from parsing or formatting is printed and swallowed. The date and time are
       // then left blank, and other views not yet set keep their earlier content.
       try {
           holder.tv_money.setText("-" + StringUtils2.formatDecimal(data.money,2));
           // A status other than 0, 1 or 2 matches no case, so the label keeps the text and color
           // of the record this recycled view showed before.
           switch (data.status) {
               case 0:
                   holder.tv_status.setText("审核中");
                   holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                   break;
               case 1:
                   holder.tv_status.setText("审核成功");
                   holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.blue_24));
                   break;
               case 2:
                   holder.tv_status.setText("不通过");
                   holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.red_ff));
                   break;
           }
           holder.tv_date.setText(DateUtils.formatDate(Long.valueOf(data.time)));
           holder.tv_time.setText(DateUtils.formatTime(Long.valueOf(data.time)));

       }catch (Exception e){
           e.printStackTrace();
           holder.tv_date.setText("");
           holder.tv_time.setText("");
       }
    }

    /**
     * Row holder whose five annotated fields ButterKnife.bind fills from convertView when it is
     * built; the fields are package-private so the binding class can assign them.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_money)
        TextView tv_money;

        public InfoViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}

/*
 * Shows the points income and spending history, one item_jifen_info row per JifenRecord. Each row
 * gets a label chosen from the record's type code, the record time formatted by StringUtils2 and
 * the amount. Type "2" (top-up) is the only type drawn in red with a plus sign; every other type
 * uses one fixed colour and no sign.
 */
package com.jaldeto.hire.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;

import utils.StringUtils2;

import java.util.List;

import model.JifenRecord;

/**
 * 积分收支明细 的Adapter
 *
 */
public class JifenRecordAdapter extends BaseQuickAdapter<JifenRecord, JifenRecordAdapter.JifenInfoViewHolder> {

    private List<JifenRecord> records;
    private Context context;

    public JifenRecordAdapter(Context context,List<JifenRecord> records){
        super(R.layout.item_jifen_info,records);
        this.records = records;
        this.context = context;
    }

    @Override
    public void convert(JifenInfoViewHolder holder, JifenRecord info) {
        // Type codes map to labels: "10" calling a hiring phone number, "11" grabbing an order,
        // "2" a top-up; any other code leaves the label empty.
        boolean isApply = info.type.equals("10");
        String typeName ="";
        if(isApply){
            typeName = "拨打招工电话";
        }else if (info.type.equals("11")){
            typeName = "抢单";
        }else if(info.type.equals("2")){
            typeName = "积分充值记录";
        }

        if(info.type.equals("2")){
            //充值记录变红色
            holder.jifen.setTextColor(Color.parseColor("#ff0000"));
        }else{
            holder.jifen.setTextColor(Color.parseColor("#47bf93"));
        }
        holder.name.setText(typeName);
        holder.date.setText(StringUtils2.formatTime(info.recordtime));
        // Amount text, e.g. type "2" with number 50 gives "+50个", type "10" with number 5 gives
        // "5个"; no minus sign is added for spending.
        holder.jifen.setText((info.type.equals("2") ? "+":"") + info.number+"个");
    }

    class JifenInfoViewHolder extends BaseViewHolder{
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.date)
        TextView date;

        @BindView(R.id.jifen)
        TextView jifen;

        public JifenInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}

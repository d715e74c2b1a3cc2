/*
 * Shows the points top-up packages in a list, one item_jifen_package row per JifenPackage. convert
 * writes the points count, the price after a yuan sign and a check mark that only the selected
 * package shows. The holder's views are filled by ButterKnife when the holder is built, so they
 * are ready before convert runs.
 */
package com.jaldeto.hire.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;

import java.util.List;

import model.JifenPackage;

/**
 * 积分充值套餐
 *
 */
public class JifenAdapter extends BaseQuickAdapter<JifenPackage, JifenAdapter.JifenViewHolder> {
    private List<JifenPackage> packages;

    public JifenAdapter(Context context, List<JifenPackage> packages){
        super(R.layout.item_jifen_package,packages);
        this.packages = packages;
    }

    @Override
    public void convert(JifenViewHolder holder, JifenPackage jifenPackage) {

        holder.count.setText(String.valueOf(jifenPackage.integral));
        // Price text is the money value after a yuan sign, e.g. money 30 gives "￥30".
        holder.price.setText("￥"+jifenPackage.money);
        // GONE rather than INVISIBLE, so an unselected row's check mark takes no space.
        holder.selected.setVisibility(jifenPackage.isSelected ? View.VISIBLE : View.GONE);
    }

    class JifenViewHolder extends BaseViewHolder{

        @BindView(R.id.jifen_count)
        TextView count;

        @BindView(R.id.jifen_price)
        TextView price;

        @BindView(R.id.package_selected)
        ImageView selected;

        public JifenViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view; convert relies on them being
            // set.
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Fills each notice row from a NotifyBean with a title, content and formatted time, and spaces the
 * rows by position. The constructor's list goes to the base adapter and is also kept in items,
 * whose size marks the last row. convert runs on each bind of a holder whose views ButterKnife
 * fills in its constructor.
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

import model.NotifyBean;

public class MessageNotifyAdapter extends BaseQuickAdapter<NotifyBean, MessageNotifyAdapter.InfoViewHolder> {

    /**
     * Read only for its size, when choosing the bottom margin.
     */
    private List<NotifyBean> items;

    public MessageNotifyAdapter(List<NotifyBean> items) {
        super(R.layout.item_message_notify, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder helper, NotifyBean item) {
        // The cast requires the row root to sit directly in a RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        // By default a row gets only a 6dp bottom margin, and every other row then drops it. With
        // 3 items, only row 2 has space below it.
        params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 6f));
        if (helper.getLayoutPosition() != items.size() - 1) {
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), 0);
        }
        helper.mRoot.setLayoutParams(params);
        try {
            helper.tv_title.setText(item.title);
            helper.tv_content.setText(item.content);
            // time must parse as a long. Otherwise the exception is caught and tv_time is
            // cleared, after title and content are already shown.
            helper.tv_time.setText(DateUtils.formatDate(Long.valueOf(item.time)));
        } catch (Exception e) {
            helper.tv_time.setText("");
            e.printStackTrace();
        }
    }

    /**
     * ButterKnife.bind fills the annotated fields from the inflated row view.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_content)
        TextView tv_content;

        @BindView(R.id.tv_time)
        TextView tv_time;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows each review row from a CommentBean as a star score and a comment text, with margins that
 * depend on the row's position. It inflates item_page_skill, the same layout PageSkillAdapter
 * uses. It keeps the constructor's list in items to find the last row. Nothing in convert catches
 * exceptions.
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
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import utils.StringUtils;

import java.util.List;

import model.CommentBean;

public class PageHireAdapter extends BaseQuickAdapter<CommentBean, PageHireAdapter.InfoViewHolder> {

    /**
     * Same list as the base adapter, used only for its size.
     */
    private List<CommentBean> items;

    public PageHireAdapter(List<CommentBean> items) {
        super(R.layout.item_page_skill, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder helper, CommentBean item) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        //第一个条目 将条目顶部边距设为0
        if (helper.getLayoutPosition() == 0) {
            // The row-0 test comes first, so a one-item list takes this branch and gets no margins
            // at all.
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 0f), 0);
        } else if (helper.getLayoutPosition() == items.size() - 1) { //最后一个条目
            // With 3 items, row 0 gets no margins, row 1 gets 5dp on top, and row 2 gets 5dp on
            // top and 5dp below.
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 5f), StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 5f));
        } else {
            params.setMargins(StringUtils.dpToPx(mContext, 0f), StringUtils.dpToPx(mContext, 5f), StringUtils.dpToPx(mContext, 0f), 0);
        }
        helper.mRoot.setLayoutParams(params);
        // The score goes straight to the star view.
        helper.starLinearLayout.setStarNum(item.score);
        helper.tv_comment.setText(item.content);
    }

    /**
     * ButterKnife.bind fills these fields from the row view when the holder is built.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;

        @BindView(R.id.starLinearLayout)
        StarLinearLayout starLinearLayout;

        @BindView(R.id.tv_comment)
        TextView tv_comment;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

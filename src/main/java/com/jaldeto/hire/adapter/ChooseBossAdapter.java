/*
 * Lists workers awaiting a hire decision. Each row shows avatar, VIP mark, name and demand score
 * with stars, plus an agree control and a reject control. convert binds a row and wires both
 * controls to submitDecision with the row's id and "true" or "false". submitDecision sends the
 * choice through ApiClient.chooseBoss and, on a non-null reply, removes the matching item from
 * mData and redraws the list. The constructor's list is also held and read only for its size to
 * find the last row.
 */
package com.jaldeto.hire.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

import listener.BossDecisionListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class ChooseBossAdapter extends BaseQuickAdapter<HireWorker, ChooseBossAdapter.InfoViewHolder> {

    private BossDecisionListener listener;
    /**
     * Given to the base adapter as well, so when both refer to one list, removals in
     * submitDecision also shrink the size read here.
     */
    private List<HireWorker> bossItems;

    public ChooseBossAdapter(List<HireWorker> data, BossDecisionListener listener) {
        super(R.layout.item_choose_boss, data);
        bossItems = data;
        this.listener = listener;
    }

    @Override
    protected void convert(InfoViewHolder holder, final HireWorker item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();

        // Position 0 gets no margins, the last row gets 5 dp above and below, and every other row
        // gets 5 dp above only. A one-item list matches position 0 first, so its single row gets
        // no margins.
        if (holder.getLayoutPosition() == 0) {
            layoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), 0);
        } else if (holder.getLayoutPosition() == bossItems.size() - 1) {
            layoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5));
        } else {
            layoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 0), 0);
        }

        holder.mRoot.setLayoutParams(layoutParams);
        try {
            ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);
            if (item.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }

            holder.tv_name.setText(item.name);

            // With no demand score, the row shows no stars and no score. A value that does not
            // parse is logged, and the click listeners are still set.
            try {
            if (!StringUtils2.isEmpty(item.demand_score)) {
                // 1.星级
                double floor = Math.floor(Double.valueOf(item.demand_score));
                Integer num = Integer.valueOf(StringUtils2.formatDecimal(String.valueOf(floor), 0));
                holder.starLinearLayout.setStarNum(num);
                // 2.评分
                holder.tv_score.setText(StringUtils2.formatDecimal(item.demand_score, 2));
            } else {
                // An empty score resets the stars to 0 and clears the text, so a recycled row
                // shows nothing from its previous item.
                holder.starLinearLayout.setStarNum(0);
                holder.tv_score.setText("");
            }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The position is read when the click happens. submitDecision finds the item to remove
            // by id when the reply arrives.
            holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDecision(item.id, "true", holder.getAdapterPosition());
                }
            });
            // Reject sends "false" for the same id through the same path as agree.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitDecision(item.id, "false", holder.getAdapterPosition());
                }
            });
        } catch (Exception e) {
            // Only failures outside the score block reach here, such as in image loading. Controls
            // not yet wired then keep the listeners from the holder's previous binding.
            e.printStackTrace();
        }
    }

    /**
     * One row's views, assigned by ButterKnife.bind through the matching ViewBinding class, which
     * writes the fields directly and so needs them non-private.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_agree)
        TextView tv_agree;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.starLinearLayout)
        StarLinearLayout starLinearLayout;
        @BindView(R.id.tv_score)
        TextView tv_score;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sends the decision as the string "true" or "false". On a non-null reply it removes the item
     * with that id and redraws the whole list, then shows the empty view once nothing is left. A
     * null reply changes nothing.
     */
    private void submitDecision(final String id, final String decision, final int position) {
        ApiClient.chooseBoss(id, decision, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (decision.equals("true")) {
                        ToastUtils.show("同意成功");
                    } else {
                        ToastUtils.show("拒绝成功");
                    }
                    // Only the first item with a matching id is removed. If none matches, mData is
                    // unchanged but still redrawn.
                    for (int i = 0; i < mData.size(); i++) {
                        if (TextUtils.equals(mData.get(i).id, id)) {
                            mData.remove(i);
                            break;
                        }
                    }
                    // A full redraw rebinds every row, so first and last margins are recomputed
                    // for the shortened list.
                    notifyDataSetChanged();

                    if (mData.size() == 0) {
                        // The empty layout is inflated without a parent and handed to the base
                        // adapter to show while no rows remain.
                        setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                    }
                }
            }

            @Override
            public void onError(ApiError apiError) {
                // Errors go only to the base callback's handling, and the list is left unchanged.
                super.onError(apiError);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}

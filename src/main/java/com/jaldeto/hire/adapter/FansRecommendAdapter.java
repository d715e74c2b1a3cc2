/*
 * Shows a list of FanItem entries as rows of the fans recommendation layout and lets the user
 * follow, unfollow or dismiss each person. BaseQuickAdapter calls convert for each row, which
 * fills the views bound in InfoViewHolder and attaches click listeners. Those listeners read the
 * row's position at click time and call follow, unfollow or hideRecommend. Each of these sends a
 * request through ApiClient and, on success, changes the item in place and redraws every row with
 * notifyDataSetChanged. A successful follow or unfollow then notifies the optional
 * CancelLikeListener. The type given at construction decides whether the delete icon shows and
 * which status string follow sends.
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
import com.jaldeto.hire.bean.response.BaseResponse;

import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.FanItem;

import common.ApiCode;
import common.UserManager;

import listener.CancelLikeListener;

import api.ApiCallback;
import api.ApiClient;

public class FansRecommendAdapter extends BaseQuickAdapter<FanItem, FansRecommendAdapter.InfoViewHolder> {
    /**
     * List given to the constructor; unfollow reads its item from this list, while follow and
     * hideRecommend read from mData.
     */
    private List<FanItem> users;
    /**
     * May be null; when set, it is told after each successful follow or unfollow.
     */
    private CancelLikeListener listener;
    /**
     * Value 1 shows the delete icon on every row; in follow, value 2 selects status "1" and every
     * other value sends "2".
     */
    private int type;

    public FansRecommendAdapter(List<FanItem> data, int _type, CancelLikeListener _listener) {
        super(R.layout.item_fans_recommend, data);
        users = data;
        type = _type;
        listener = _listener;
    }


    /**
     * Runs for every row that is bound or rebound, so each view's visibility and listener is set
     * on both branches to undo state left by a recycled row.
     */
    @Override
    protected void convert(final InfoViewHolder holder, FanItem item) {

        // The root's layout params are cast to RecyclerView.LayoutParams, and all four margins are
        // set to dp2px of 0 on each bind.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        params.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0));
        holder.mRoot.setLayoutParams(params);
        // Any exception while binding is caught and printed below, which leaves the remaining
        // views of the row as they were.
        try {
            if (type == 1) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }

            // The follow button is hidden when the row's id belongs to the signed-in user, so a
            // user cannot follow themselves.
            if (UserManager.isSelf(mContext, item.id)) {
                holder.tv_focus.setVisibility(View.GONE);
            } else {
                holder.tv_focus.setVisibility(View.VISIBLE);
            }
            ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);

            if (item.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }
            holder.tv_name.setText(item.name);
            // Only sex 1 gets the male icon; every other value, including unset, gets the female
            // icon.
            if (item.sex == 1) {
                holder.iv_sex.setImageResource(R.mipmap.sex_man_icon);
            } else {
                holder.iv_sex.setImageResource(R.mipmap.sex_female_icon);
            }
            // The company is preferred, name_card is the fallback, and the line is hidden when
            // both are empty.
            if (!StringUtils2.isEmpty(item.company)) {
                holder.tv_company.setText(item.company);
                holder.tv_company.setVisibility(View.VISIBLE);
            } else if (!StringUtils2.isEmpty(item.name_card)) {
                holder.tv_company.setText(item.name_card);
                holder.tv_company.setVisibility(View.VISIBLE);
            } else {
                holder.tv_company.setVisibility(View.GONE);
            }

            if (!StringUtils2.isEmpty(item.age)) {
                holder.tv_age.setText(item.age + "岁");
                holder.tv_age.setVisibility(View.VISIBLE);
            } else {
                holder.tv_age.setVisibility(View.GONE);
            }

            // The shared-friends line is hidden unless friend_name is non-empty and friend_num is
            // above 0; for example, friend_name "A" with friend_num 3 shows "A等3个共同好友关注".
            if (StringUtils2.isEmpty(item.friend_name) || StringUtils2.isEmpty(item.friend_num + "") || item.friend_num <= 0) {
                holder.tv_common.setVisibility(View.GONE);
            } else {
                holder.tv_common.setVisibility(View.VISIBLE);
                holder.tv_common.setText(item.friend_name + "等" + item.friend_num + "个共同好友关注");
            }

            // Only statuses 0 and 1 are handled; any other value keeps the text, background and
            // click listener that the recycled row already had.
            switch (item.attent_status) {
                case 0:
                    holder.tv_focus.setText("关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_ff_radius2);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the click happens, not when the row is
                            // bound, so it reflects any rows added or removed since then.
                            follow(holder.getAdapterPosition());
                        }
                    });
                    break;
                case 1:
                    holder.tv_focus.setText("已关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_stroke_focus);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollow(holder.getAdapterPosition());
                        }
                    });
                    break;
            }

            // The listener is attached even when type is not 1 and the icon is hidden, so it only
            // fires when the icon is visible.
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRecommend(holder.getAdapterPosition());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a follow request for the item at position, with status "2" unless type is 2, which
     * sends "1"; for example, type 0 and type 1 both send "2". The item is captured before the
     * request, so the callback updates that same object even if the list shifts while the request
     * is in flight. A null result or a code other than SUCCESS changes nothing.
     */
    private void follow(int position) {
        String status = "2";
        switch (type) {
            case 0:
                break;
            case 1:
                status = "2";
                break;
            case 2:
                status = "1";
                break;
        }
        final FanItem item = mData.get(position);
        ApiClient.follow(item.id, status, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("关注成功");
                    item.attent_status = 1;
                    // Redrawing all rows makes convert rebind this item with attent_status 1, so
                    // its button switches to the followed style with the unfollow listener.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onCancelLike();
                    }
                }
            }

            // Nothing runs after the request ends, whether it succeeded or failed.
            @Override
            public void onFinish() {
            }
        });
    }

    /*
    * 取消关注
    * */
    private void unfollow(final int position) {
        // The item comes from users rather than mData, unlike follow and hideRecommend.
        final FanItem item = users.get(position);
        ApiClient.cancelAttention(item.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                // Only a result whose code is SUCCESS resets the status to 0.
                if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("取消关注");
                    item.attent_status = 0;
                    // The rebind shows the follow style again and attaches the follow listener,
                    // because attent_status is now 0.
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The same listener callback is used after both unfollow and follow.
                        listener.onCancelLike();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*
    * 不再推荐
    * */
    public void hideRecommend(final int position) {
        // On a non-null result the entry that was at position when clicked is removed and all
        // rows redrawn.
        final FanItem item = mData.get(position);
        // The callback has no type argument, so the result arrives as a plain Object and only its
        // presence is checked, not a response code.
        ApiClient.hideRecommend(item.id, new BaseResponse(), new ApiCallback.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    ToastUtils.show("将不再为你推荐该用户");
                    // The item is removed by object rather than by index, so the right entry goes
                    // even if positions changed while the request was in flight.
                    mData.remove(item);
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * binding's unbind.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_focus)
        TextView tv_focus;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_company)
        TextView tv_company;
        @BindView(R.id.tv_common)
        TextView tv_common;
        @BindView(R.id.tv_age)
        TextView tv_age;
        @BindView(R.id.iv_sex)
        ImageView iv_sex;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public InfoViewHolder(View view) {
            super(view);
            // Binding must happen here, before convert reads any field of this holder.
            ButterKnife.bind(this, view);
        }
    }
}

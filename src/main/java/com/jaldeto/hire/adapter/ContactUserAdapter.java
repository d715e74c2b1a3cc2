/*
 * Shows FanItem contacts as rows with avatar, VIP badge, sex icon, company, age, contact name and
 * a follow button, and sends follow or unfollow requests. convert first sets the row margins, then
 * fills each view and picks the button's text, colors and click action from attent_status.
 * followUser and unfollowUser change attent_status only after a success code and then redraw all
 * rows, so the next bind shows the new button state. The item a request works on is captured when
 * the request starts.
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

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class ContactUserAdapter extends BaseQuickAdapter<FanItem, ContactUserAdapter.InfoViewHolder> {
    private List<FanItem> contacts;

    public ContactUserAdapter(List<FanItem> list) {
        super(R.layout.item_contact_user,list);
        this.contacts=list;
    }

    @Override
    protected void convert(InfoViewHolder holder, FanItem info) {
        // The cast assumes the row sits in a RecyclerView; it runs outside the try below, so a
        // ClassCastException here is not caught in this method.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();

        // All four margins are set to dp2px of 0, which sets every margin of the row to zero on
        // each bind.
        layoutParams.setMargins(StringUtils2.dp2px(mContext,0),StringUtils2.dp2px(mContext,0), StringUtils2.dp2px(mContext,0),StringUtils2.dp2px(mContext,0));
        holder.mRoot.setLayoutParams(layoutParams);

        try {
            ImageLoader.getInstance().displayImage(mContext,info.head_url,holder.iv_head);
            // Only is_vip 1 shows the badge; any other value hides it.
            if(info.is_vip==1){
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            }else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }
            holder.tv_name.setText(info.name);
            // sex 1 gets the male icon; any other value, including 0 or 2, gets the female icon.
            if(info.sex==1){
                holder.iv_sex.setImageResource(R.mipmap.sex_man_icon);
            }else {
                holder.iv_sex.setImageResource(R.mipmap.sex_female_icon);
            }
            if(!StringUtils2.isEmpty(info.company)){
                holder.tv_company.setText(info.company);
                holder.tv_company.setVisibility(View.VISIBLE);
            }else {
                holder.tv_company.setVisibility(View.GONE);
            }
            // With an empty age the age text is cleared. tv_common is hidden when there is no
            // contact name.
            if(!StringUtils2.isEmpty(info.age)){
                // A non-empty age gets a fixed suffix, e.g. "25" becomes "25" plus that suffix.
                holder.tv_age.setText(info.age+"岁");
            }else {
                holder.tv_age.setText("");
            }
            if(!StringUtils2.isEmpty(info.contactName)){
                holder.tv_common.setText("名字："+info.contactName);
                holder.tv_common.setVisibility(View.VISIBLE);
            }else {
                holder.tv_common.setVisibility(View.GONE);
            }
            //关注状态 0 未关注 1已关注(对方未回关我) 2相互关注
            switch (info.attent_status){
                case 0:
                    holder.tv_focus.setText("关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_ff_radius2);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));

                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time; RecyclerView.NO_POSITION means
                            // the holder is no longer tied to an item, and then no request is
                            // sent.
                            int position = holder.getAdapterPosition();
                            if(position != RecyclerView.NO_POSITION){
                                followUser(position);
                            }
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
                            // Statuses 1 and 2 both lead to unfollowUser, so mutual and one-way
                            // follows are undone the same way.
                            unfollowUser(holder.getAdapterPosition());//取消
                        }
                    });
                    break;
                case 2:

                    holder.tv_focus.setText("相互关注");
                    holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_stroke_focus);
                    holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
                    holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unfollowUser(holder.getAdapterPosition());//取消
                        }
                    });
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void followUser(final int position) {
        final FanItem item = mData.get(position);
        // The target user's id goes first, then the fixed "4" argument that ApiClient.follow
        // takes.
        ApiClient.follow(item.id,"4",new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!=null){
                    if(baseResponse.code== ApiCode.SuccessCode.SUCCESS){
                        ToastUtils.show("关注成功");
                        // A successful follow always stores 1, the one-way state, and the next
                        // bind shows that style.
                        item.attent_status=1;
                        notifyDataSetChanged();
                    }
                }
            }

            // No onError override here, so errors go to ResultCallback's own handling and leave
            // the item unchanged.
            @Override
            public void onFinish() {

            }
        });
    }
    private void unfollowUser(final int position) {
        // The item is captured when the request starts, and the callback changes that same object.
        final FanItem item = contacts.get(position);
        ApiClient.cancelAttention(item.id,new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!=null){
                    // Only a success code is taken as success. Both
                    // status 1 and status 2 drop to 0.
                    if(baseResponse.code== ApiCode.SuccessCode.SUCCESS){
                        ToastUtils.show("取消关注");
                        item.attent_status=0;
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);

            }
        });
    }
    class InfoViewHolder extends BaseViewHolder {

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
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

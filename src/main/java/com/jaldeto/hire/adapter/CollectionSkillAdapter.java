/*
 * Shows a user's saved skill posts as a list of rows, each with an optional image grid and the
 * poster's details. convert fills a recycled row from one SkillBean. When the item has images, the
 * grid gets a fresh image adapter, and tapping an image starts ShowImagePagerActivity with all of
 * the item's image URLs and the tapped position. Otherwise the grid is hidden. The row's cancel
 * button sends a cancel-collection request for the item's id. A success code leads to a toast and
 * a call to the listener registered with setCancelListener, while the list data itself stays
 * unchanged.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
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
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import utils.DateUtils;
import utils.StringUtils;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import adapter.ImageGridAdapter;

import model.SkillBean;

import common.ApiCode;
import common.UserManager;

import api.ApiError;
import api.ApiCallback;
import api.ApiClient;

public class CollectionSkillAdapter extends BaseQuickAdapter<SkillBean, CollectionSkillAdapter.InfoViewHolder> {
    private OnCancelSkillListener cancelListener;
    /**
     * The same list the base adapter is given. It is used only to find the last position, which
     * gets the bottom margin.
     */
    private List<SkillBean> skills;

    public CollectionSkillAdapter(List<SkillBean> orders) {
        super(R.layout.item_collection_skill, orders);
        this.skills = orders;
    }

    @Override
    protected void convert(final InfoViewHolder holder, final SkillBean item) {
        // Margins are rewritten on each bind because recycled rows keep their old params. With 2
        // skills, position 0 gets a top of 5dp and a bottom of 0, and position 1 gets 5dp on top
        // and 10dp at the bottom.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams)holder.mRoot.getLayoutParams();
        if (holder.getLayoutPosition() != skills.size() - 1) {
            lp.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), 0);
        } else {
            lp.setMargins(StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 5), StringUtils.dpToPx(mContext, 0), StringUtils.dpToPx(mContext, 10));
        }
        holder.mRoot.setLayoutParams(lp);
        try {
            // 技能图片
            List<String> images = item.images;
            if (images != null && images.size() > 0) {
                // A new grid adapter is built on each bind, so the grid never shows a recycled
                // row's images.
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(mContext, item.images, 1);
                holder.mGridView.setAdapter(imageGridAdapter);
                holder.mGridView.setVisibility(View.VISIBLE);
                holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        //打开图片预览界面
                        Intent intent = new Intent(mContext, ShowImagePagerActivity.class);
                        // item.images is read at click time and passed whole as a String array, so
                        // the pager gets every image and starts at the tapped index. For example,
                        // tapping the third of five images sends five URLs and position 2.
                        intent.putExtra("image_urls", item.images.toArray(new String[item.images.size()]));
                        intent.putExtra("image_position", position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Hiding the grid is enough here, because any later item with images installs its
                // own adapter and click listener.
                holder.mGridView.setVisibility(View.GONE);
            }

            // 技能信息
            ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);
            // Only an is_vip of exactly 1 shows the badge; any other value hides it.
            if (item.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }
            UserManager.showNameAndRealSign(holder.iv_real_name, holder.tv_name, item.is_real, item.name, item.phone);

            holder.tv_job.setText(item.skillName);
            holder.tv_content.setText(item.content);
            holder.tv_address.setText(item.address);
            // Unlike the order list, publishTime has no empty check. A null or non-numeric value
            // leaves the time empty, and the distance and cancel click of this row are still
            // set.
            try {
                holder.tv_publish_time.setText(DateUtils.formatDateTime(Long.valueOf(item.publishTime)));
            } catch (NumberFormatException e) {
                holder.tv_publish_time.setText("");
            }
            holder.tv_distance.setText(item.distance + "km");

            // The listener is replaced on each bind and bound to this item, so a click cancels the
            // item currently shown.
            holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelCollection(item.id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same request and result handling as the order list. Only a non-null result that
     * carries the success code shows the toast and notifies the listener.
     */
    private void cancelCollection(String skillId) {
        ApiClient.cancelCollect("3", skillId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null) {
                    if (result.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("取消成功");
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                    }
                }
            }

            @Override
            public void onError(ApiError e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * An inner holder whose constructor binds all twelve fields, so they are set before convert
     * reads them.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root) LinearLayout mRoot;
        @BindView(R.id.tv_cancel) TextView tv_cancel;
        @BindView(R.id.gridView) GridView mGridView;

        @BindView(R.id.iv_head) ImageView iv_head;
        @BindView(R.id.iv_vip_sign) ImageView iv_vip_sign;
        @BindView(R.id.iv_real_name) View iv_real_name;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_job) TextView tv_job;
        @BindView(R.id.tv_content) TextView tv_content;
        @BindView(R.id.tv_address) TextView tv_address;
        @BindView(R.id.tv_publish_time) TextView tv_publish_time;
        @BindView(R.id.tv_distance) TextView tv_distance;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener. With none set, a successful cancel shows only the toast.
     */
    public void setCancelListener(OnCancelSkillListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelSkillListener{
        void onCancel();
    }
}

/*
 * Shows a list of SkillBean posts in a RecyclerView, one card per item, and lets the user like or
 * unlike a post from its card. BaseQuickAdapter inflates item_home_skill for each row and calls
 * convert with an InfoViewHolder whose fields ButterKnife fills. convert sets margins, a colour
 * stripe, the image grid, author details, counters and recent comments. Tapping the like text
 * reads the item's like_flag and calls likePost or unlikePost. Those send a request through
 * ApiClient and, on a success code, change the bean's flag and count and redraw the list.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
import android.view.View;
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
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import utils.DateUtils;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import adapter.ImageGridAdapter;

import model.CommentBean;
import model.SkillBean;

import common.ApiCode;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class HomeSkillAdapter extends BaseQuickAdapter<SkillBean, HomeSkillAdapter.InfoViewHolder> {

    /**
     * The list given to the constructor, used only in convert to tell whether a row is the last
     * one.
     */
    private List<SkillBean> skillList;

    public HomeSkillAdapter(List<SkillBean> data) {
        super(R.layout.item_home_skill, data);
        skillList = data;
    }

    @Override
    protected void convert(InfoViewHolder helper, final SkillBean item) {

        // Margins are set on every bind because holders are reused: a holder last bound to the
        // final row would otherwise keep its bottom margin. The cast assumes mRoot is the view
        // laid out directly by the RecyclerView.
        RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) helper.mRoot.getLayoutParams();
        params1.setMargins(StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6));
        // Every row first gets 6dp on all sides, then each row except the last loses its bottom
        // margin, so the gap between cards is 6dp rather than 12dp. With 5 items, only position 4
        // keeps its bottom margin.
        if (helper.getLayoutPosition() != skillList.size() - 1)
            params1.setMargins(StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), 0);
        helper.mRoot.setLayoutParams(params1);

        // The stripe cycles by position modulo 3: remainder 1 uses item_red_line, 2 uses
        // item_green_line, and 0 uses item_purple_line. For example, position 4 gives remainder 1,
        // so it shows red.
        if (helper.getLayoutPosition() % 3 == 1) {
            helper.mLine.setImageResource(R.drawable.item_red_line);
        } else if (helper.getLayoutPosition() % 3 == 2) {
            helper.mLine.setImageResource(R.drawable.item_green_line);
        } else {
            helper.mLine.setImageResource(R.drawable.item_purple_line);
        }

        // Any exception while binding is caught and printed, so a bad item leaves its card partly
        // filled instead of stopping the list.
        try {
            if (item.images != null && item.images.size() > 0) {

                // A fresh grid adapter is built on each bind so a reused holder shows only this
                // item's images.
                ImageGridAdapter gridViewAdapter = new ImageGridAdapter(mContext, item.images, 1);
                helper.mGridView.setAdapter(gridViewAdapter);
                helper.mGridView.setVisibility(View.VISIBLE);

                // The listener captures this bind's item and is replaced on every bind that has
                // images, so a tap opens the pager with the right URL array and the tapped index.
                helper.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(mContext, ShowImagePagerActivity.class);
                        //将图片路径集合传给大图界面
                        intent.putExtra("image_urls", item.images.toArray(new String[item.images.size()]));
                        //传入点击图片的位置
                        intent.putExtra("image_position", position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Without images the grid is hidden, while any adapter and listener from an
                // earlier bind stay attached to it.
                helper.mGridView.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().load(mContext, item.head_url, helper.iv_head);
            if (item.is_vip == 1) {
                helper.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                helper.iv_vip_sign.setVisibility(View.GONE);
            }
            UserManager.showNameAndRealSign(helper.iv_real_name, helper.tv_name, item.is_real, item.name, item.phone);
            helper.tv_job.setText(item.skillName);
            helper.tv_content.setText(item.content);
            helper.tv_address.setText(item.address);
            helper.tv_publish_time.setText(DateUtils.formatLastLoginTime(item.lastLogin));
            // The raw distance value gets a km suffix, so a distance of 3.5 shows as 3.5km.
            helper.tv_distance.setText(item.distance + "km");

            // Appending an empty string turns each count into text. Passing an int straight to
            // setText would be read as a string resource id.
            helper.tv_comment.setText(item.reply_num + "");
            helper.tv_share.setText(item.view_num + "");
            helper.tv_like.setText(item.like_num + "");
            if (item.like_flag) {
                helper.tv_like.setDrawableImage(R.mipmap.like_selected_icon);
            } else {
                helper.tv_like.setDrawableImage(R.mipmap.like_normal_icon);
            }

            // The position is read from the holder at click time rather than at bind time, because
            // rows may have moved since this card was bound.
            helper.tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = helper.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row in the adapter, so
                    // the click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The flag of the item captured at bind picks the request. The bean to update
                    // is looked up again by position inside likePost or unlikePost.
                    if (item.like_flag) {
                        unlikePost(position);
                    } else {
                        likePost(position);
                    }
                }
            });

            if (item.commentList != null && item.commentList.size() > 0) {
                helper.ll_comment_new.setVisibility(View.VISIBLE);
                // Each comment becomes a line of the form name：content ending in a newline. For
                // comments A/hi and B/ok, the text is two lines, A：hi and B：ok.
                StringBuilder commentStr = new StringBuilder();
                for (CommentBean entity : item.commentList) {
                    commentStr.append(entity.name + "：" + entity.content + "\n");
                }
                // This cuts from the last newline, which is the one added after the final comment.
                // The list is non-empty here, so that newline always exists.
                commentStr.delete(commentStr.lastIndexOf("\n"), commentStr.length());
                helper.tv_comment_new.setText(commentStr.toString());
            } else {
                helper.ll_comment_new.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is taken from mData before the request and captured, so the callback updates that
     * same object even if the list shifts while the request runs.
     */
    private void likePost(final int position) {
        final SkillBean bean = mData.get(position);
        ApiClient.like("3", bean.id,
                new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Only a non-null response carrying the success code changes state. Any
                        // other response is dropped without a message.
                        if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                            ToastUtils.show("点赞成功");
                            bean.like_flag = true;
                            bean.like_num++;
                            // notifyDataSetChanged rebinds every visible row, which redraws this
                            // card's like icon and count from the updated bean.
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Removes a like in the same way likePost adds one: look up the bean by position, send the
     * request, and update the bean only on a success code.
     */
    private void unlikePost(final int position) {
        final SkillBean bean = mData.get(position);
        ApiClient.unlike("3", bean.id,
                new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse result) {
                        if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                            ToastUtils.show("取消点赞");
                            bean.like_flag = false;
                            // The count never drops below zero, so unliking a bean whose like_num
                            // is already 0 leaves it at 0.
                            if (bean.like_num > 0) {
                                bean.like_num--;
                            }
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        super.onError(error);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Holds one card's views. ButterKnife.bind in the constructor fills every annotated field from
     * the item view and throws if any id is missing.
     */
    class InfoViewHolder extends BaseViewHolder {

        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.color_line)
        ImageView mLine;
        @BindView(R.id.gridView)
        GridView mGridView;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        /**
         * Declared as a plain View and passed, together with tv_name, to
         * UserManager.showNameAndRealSign.
         */
        @BindView(R.id.iv_real_name)
        View iv_real_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_publish_time)
        TextView tv_publish_time;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_like)
        DrawableTextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.ll_comment_new)
        LinearLayout ll_comment_new;
        @BindView(R.id.tv_comment_new)
        TextView tv_comment_new;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

/*
 * Shows a list of CircleBean posts as cards and handles liking and unliking from each card. For
 * every row, convert sets the margins and a colored line based on position, then fills an image
 * grid and the author, text, time, distance, address, counts, circle tag and latest comments.
 * Tapping an image opens ShowImagePagerActivity with all the image URLs, and tapping the circle
 * tag opens CircleDetailActivity. The like button reads the row's position at click time and calls
 * likePost or unlikePost. These send a request through ApiClient, update the bean in place on
 * SUCCESS and then redraw every row.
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
import com.jaldeto.hire.ui.activity.CircleDetailActivity;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.utils.showNetImage.ShowImagePagerActivity;

import utils.DateUtils;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import adapter.ImageGridAdapter;

import model.CircleBean;
import model.CommentBean;

import common.ApiCode;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class HomeCircleAdapter extends BaseQuickAdapter<CircleBean, HomeCircleAdapter.InfoViewHolder> {
    /**
     * List given to the constructor; it is read only to find the last row when setting the bottom
     * margin.
     */
    private List<CircleBean> items;
    /**
     * When true, the circle tag is hidden on every row, whatever circle_id holds.
     */
    private boolean hideCircle;

    public HomeCircleAdapter(List<CircleBean> data, boolean _hideCircle) {
        super(R.layout.item_home_circle, data);
        items = data;
        hideCircle = _hideCircle;
    }


    @Override
    protected void convert(final InfoViewHolder holder, final CircleBean item) {
        // All four margins start at 6dp, then every row except the last has its bottom margin set
        // to 0, so neighbouring cards are separated only by the top margin. For example, with 5
        // items, positions 0 to 3 get bottom 0 and position 4 keeps 6dp.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        params.setMargins(StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6));
        if (holder.getLayoutPosition() != items.size() - 1) {
            params.setMargins(StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), StringUtils2.dp2px(mContext, 6), 0);
        }
        holder.mRoot.setLayoutParams(params);

        // The line color repeats every three rows by layout position: remainder 1 is red, 2 is
        // green and 0 is purple. For example, position 4 gives 4 % 3 = 1, which is red.
        if (holder.getLayoutPosition() % 3 == 1) {
            holder.mLine.setImageResource(R.drawable.item_red_line);
        } else if (holder.getLayoutPosition() % 3 == 2) {
            holder.mLine.setImageResource(R.drawable.item_green_line);
        } else {
            holder.mLine.setImageResource(R.drawable.item_purple_line);
        }
        try {
            List<String> list = item.images;
            if (list != null && list.size() > 0) {
                // A new grid adapter is created on each bind, so a recycled row never shows images
                // from an earlier post.
                ImageGridAdapter mImageGridAdapter = new ImageGridAdapter(mContext, item.images, 1);
                holder.mGridView.setAdapter(mImageGridAdapter);
                holder.mGridView.setVisibility(View.VISIBLE);
                holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ShowImagePagerActivity.class);
                        // The whole image list and the tapped index are passed, so the viewer
                        // opens at the image that was tapped.
                        intent.putExtra("image_urls", (String[]) item.images.toArray(new String[item.images.size()]));
                        intent.putExtra("image_position", position);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.mGridView.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head);

            if (item.is_vip == 1) {
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            } else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }

            // Showing the name and the real-name mark is delegated to UserManager, using is_real,
            // name and phone.
            UserManager.showNameAndRealSign(holder.iv_real_name, holder.tv_name, item.is_real, item.name, item.phone);


            holder.tv_job.setText(item.name_card);
            if (StringUtils2.isEmpty(item.name_card)) {
                holder.tv_job.setVisibility(View.GONE);
            } else {
                holder.tv_job.setVisibility(View.VISIBLE);
            }

            holder.tv_content.setText(item.content);
            // addtime is parsed as a long; if parsing or formatting throws, the time is left blank
            // and the rest of the row still binds.
            try {
                holder.tv_time.setText(DateUtils.format(Long.valueOf(item.addtime)));
            } catch (Exception e) {
                holder.tv_time.setText("");
            }
            holder.tv_distance.setText(item.distance + "km");
            holder.tv_address.setText(item.address + "");
            holder.tv_comment.setText(item.reply_num + "");
            holder.tv_share.setText(item.view_num + "");

            // The tag shows only when circle_id is non-empty, is not "0", and hideCircle is false.
            if (StringUtils2.isEmpty(item.circle_id) || item.circle_id.equals("0") || hideCircle) {
                holder.tv_circle.setVisibility(View.GONE);
            } else {
                holder.tv_circle.setText(item.circle_title + "");
                holder.tv_circle.setVisibility(View.VISIBLE);
                holder.tv_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, CircleDetailActivity.class).putExtra("circle_id", item.circle_id));
                    }
                });
            }

            holder.tv_like.setText(item.like_num + "");
            // like_flag chooses the icon here, and the click handler below uses the same flag to
            // decide between unliking and liking.
            if (item.like_flag) {
                holder.tv_like.setDrawableImage(R.mipmap.like_selected_icon);
            } else {
                holder.tv_like.setDrawableImage(R.mipmap.like_normal_icon);
            }
            holder.tv_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time; NO_POSITION means the row has no current
                    // adapter position, and the click is ignored.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (item.like_flag) {
                        unlikePost(position);
                    } else {
                        likePost(position);
                    }
                }
            });

            List<CommentBean> comList = item.commentList;
            if (comList != null && comList.size() > 0) {
                holder.ll_comment_new.setVisibility(View.VISIBLE);
                StringBuilder string = new StringBuilder();
                // Each comment becomes one line in the form "name：content".
                for (CommentBean bean : item.commentList) {
                    string.append(bean.name + "：" + bean.content + "\n");
                }
                // The trailing newline is removed; the list is non-empty here, so at least one
                // exists. For example, "A：x\nB：y\n" becomes "A：x\nB：y".
                string.delete(string.lastIndexOf("\n"), string.length());
                holder.tv_comment_new.setText(string.toString());
            } else {
                holder.ll_comment_new.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 点赞接口
     * */
    private void likePost(final int position) {
        // Sends a like for the post at position. On SUCCESS it sets like_flag, adds 1 to like_num
        // and redraws, so the rebind shows the selected icon and the new count. A null result or
        // any other code changes nothing.
        final CircleBean bean = mData.get(position);
        ApiClient.like("4", bean.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("点赞成功");
                    bean.like_flag = true;
                    bean.like_num += 1;
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                // Errors are passed straight to the base callback's handling, and nothing in the
                // row is changed.
                super.onError(apiError);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /*
    * 取消点赞接口
    * */
    private void unlikePost(final int position) {
        // Sends an unlike for the post at position; on SUCCESS it clears like_flag, lowers
        // like_num and redraws, so the next tap sends a like again.
        final CircleBean bean = mData.get(position);
        ApiClient.unlike("4", bean.id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse result) {
                if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("取消点赞");
                    bean.like_flag = false;
                    // The count is lowered only when it is above 0, so it never goes negative
                    // here; for example, a count of 0 stays 0.
                    if (bean.like_num > 0) {
                        bean.like_num -= 1;
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and nulled by the matching
     * binding's unbind.
     */
    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_share)
        TextView tv_share;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.iv_real_name)
        View iv_real_name;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.ll_comment_new)
        LinearLayout ll_comment_new;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.gridView)
        GridView mGridView;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_circle)
        TextView tv_circle;
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.tv_like)
        DrawableTextView tv_like;
        @BindView(R.id.tv_comment)
        TextView tv_comment;
        @BindView(R.id.tv_comment_new)
        TextView tv_comment_new;
        @BindView(R.id.color_line)
        ImageView mLine;

        public InfoViewHolder(View view) {
            super(view);
            // Binding must happen here, before convert reads any of these fields.
            ButterKnife.bind(this, view);
        }
    }
}

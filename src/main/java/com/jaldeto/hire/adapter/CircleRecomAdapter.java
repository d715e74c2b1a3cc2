/*
 * Lists circles, one item_circle_focus row per CircleBean, with cover image, title, follower
 * count, distance, a common-friends line and a follow button. The mode given at construction
 * decides whether the common-friends line and follow button may appear. Tapping the button calls
 * follow or unfollow depending on attent_flag. On a non-null response a toast is shown and the
 * OnFollowChangedListener is called. The adapter never changes attent_flag itself, so the button's
 * look changes only when the caller supplies new data.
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

import com.bumptech.glide.request.RequestOptions;

import model.CircleBean;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class CircleRecomAdapter extends BaseQuickAdapter<CircleBean, CircleRecomAdapter.InfoViewHolder> {

    /**
     * The list passed to the constructor, read only for its size to find the last row.
     */
    private List<CircleBean> focusList;
    /**
     * Fixed per adapter. A value of 1 hides tv_common and tv_focus in every row. Any other value
     * leaves tv_focus as laid out and shows tv_common when the friend data allows.
     */
    private int mode;


    public CircleRecomAdapter(List<CircleBean> data, int mode) {
        super(R.layout.item_circle_focus, data);
        this.focusList = data;
        this.mode = mode;
    }

    @Override
    protected void convert(final InfoViewHolder holder, final CircleBean circle) {
        // 仅末项保留底部外边距
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Every row starts with a 10dp bottom margin, then all but the last lose it. With three
        // circles, only position 2 keeps 10dp below it.
        marginLayoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 10));
        if (holder.getLayoutPosition() != focusList.size() - 1) {
            marginLayoutParams.setMargins(StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 0), 0);
        }
        holder.mRoot.setLayoutParams(marginLayoutParams);
        try {
            ImageLoader.getInstance().loadRoundImage(mContext, circle.display_image, holder.iv_pic,3);
            if (mode==1){
                holder.tv_common.setVisibility(View.GONE);
                holder.tv_focus.setVisibility(View.GONE);
            }
            // The common-friends line needs a mode other than 1, a non-empty friend_name and
            // friend_num above 0. For example, a name with friend_num 3 shows that name followed
            // by the count 3. Otherwise the line is hidden, which also clears a recycled row.
            if (mode!=1&&!StringUtils2.isEmpty(circle.friend_name)&&!StringUtils2.isEmpty(""+circle.friend_num)&&circle.friend_num>0){
                holder.tv_common.setVisibility(View.VISIBLE);
                holder.tv_common.setText(circle.friend_name+"等"+circle.friend_num+"个共同好友关注");
            }else {
                holder.tv_common.setVisibility(View.GONE);
            }
            holder.tv_title.setText("#" + circle.title);
            holder.tv_focus_num.setText("关注 " + circle.follow_num);
            holder.tv_distance.setText(circle.distance + "km");
            // Followed circles get the stroked background with brown text, and others the filled
            // background with white text. Both branches set text, background and colour, so
            // recycled rows don't keep the other style.
            if (circle.attent_flag) {
                holder.tv_focus.setText("已关注");
                holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_stroke_focus);
                holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.brown_ff));
            } else {
                holder.tv_focus.setText("关注");
                holder.tv_focus.setBackgroundResource(R.drawable.selector_brown_ff_radius2);
                holder.tv_focus.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            holder.tv_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // attent_flag is read at click time from the bound item, so it reflects the
                    // last data the adapter received.
                    if (circle.attent_flag) {
                        unfollow(circle.id);
                    } else {
                        follow(circle.id);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    class InfoViewHolder extends BaseViewHolder {
        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_focus_num)
        TextView tv_focus_num;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_focus)
        TextView tv_focus;
        @BindView(R.id.tv_common)
        TextView tv_common;
        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加圈关注
     */
    private void follow(String circleId){
        ApiClient.followCircle(circleId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Any non-null response counts as success. The code is not examined, and
                // attent_flag is left unchanged.
                if (baseResponse!=null){
                    ToastUtils.show("关注成功");
                    if (followListener!=null){
                        followListener.onFollowChanged();
                    }
                }
            }
        });
    }

    /**
     * 取消圈关注
     */
    private void unfollow(String circleId){
        ApiClient.unfollowCircle(circleId, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Same handling as follow apart from the toast text.
                if (baseResponse!=null){
                    ToastUtils.show("取消关注");
                    if (followListener!=null){
                        followListener.onFollowChanged();
                    }
                }
            }
        });

    }


  /**
   * Optional; when it is null, follow and unfollow only show their toast.
   */
  private OnFollowChangedListener followListener;

    public void setOnFollowChangedListener(OnFollowChangedListener followChangedListener) {
        this.followListener = followChangedListener;
    }

    public interface OnFollowChangedListener{
        void onFollowChanged();
    }
}

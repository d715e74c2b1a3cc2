/*
 * Lists liked posts: each CircleBean is bound to item_like, which holds two alternative layouts,
 * one shown for type 4 and one for type 3. convert fills the layout that matches the type, opens
 * an image pager on image taps and routes like-button taps to like or unlike. Those send the
 * request through ApiClient and, only on a success code, change mData and redraw the list. A
 * successful unlike removes the post, shows an empty view once none remain and then tells the
 * optional CancelLikeListener.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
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

import java.util.Iterator;
import java.util.List;

import adapter.ImageGridAdapter;

import model.CircleBean;
import model.CommentBean;

import common.ApiCode;

import listener.CancelLikeListener;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class LikeAdapter extends BaseQuickAdapter<CircleBean, LikeAdapter.InfoViewHolder> {
    /**
     * The list handed to the constructor; convert reads its size to tell whether a row is the last
     * one.
     */
    private List<CircleBean> items;
    /**
     * Optional; may stay null, and is only called after a successful unlike.
     */
    private CancelLikeListener cancelLikeListener;


    public LikeAdapter(List<CircleBean> items) {
        super(R.layout.item_like, items);
        this.items = items;
    }

    @Override
    protected void convert(InfoViewHolder holder, final CircleBean item) {
        // Every row first gets 6dp margins on all sides; rows other than the last then drop the
        // bottom margin, so two neighbouring rows are split by one 6dp gap (the lower row's top
        // margin), while the last row keeps a 6dp bottom margin.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        params.setMargins(StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 6.0F));
        if (holder.getLayoutPosition() != (items.size() - 1)) {
            params.setMargins(StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 6.0F), StringUtils2.dp2px(mContext, 6.0F), 0);
        }

        // Params are set back so the changed margins take effect on the recycled row view.
        holder.mRoot.setLayoutParams(params);

        // Any exception while binding is printed and the remaining steps for this row are skipped.
        try {
            // Type 4 shows layout_circle and hides layout_skill, type 3 does the reverse; any
            // other type changes neither layout.
            if (item.type == 4) {
                holder.layout_circle.setVisibility(View.VISIBLE);
                holder.layout_skill.setVisibility(View.GONE);
                if (item.images != null && item.images.size() > 0) {
                    ImageGridAdapter imageAdapter = new ImageGridAdapter(mContext, item.images, 1);
                    holder.mGridView.setAdapter(imageAdapter);
                    holder.mGridView.setVisibility(View.VISIBLE);
                    // Tapping image i opens the full-screen pager with all of this post's image
                    // URLs and i as the starting position.
                    holder.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(mContext, ShowImagePagerActivity.class);
                            intent.putExtra("image_urls",
                                    item.images.toArray(new String[item.images.size()]));
                            intent.putExtra("image_position",
                                    i);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    // A post without images hides the grid, so a recycled row shows no grid from
                    // an earlier post.
                    holder.mGridView.setVisibility(View.GONE);
                }
                // 加载头像
                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head
                );

                // 加载vip标志
                if (item.is_vip == 1) {
                    holder.iv_vip_sign.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_vip_sign.setVisibility(View.GONE);
                }
                // 加载姓名
                holder.tv_name.setText(item.name);
                // 加载工作
                holder.tv_job.setText(item.skillName);
                // The text is set first and the view hidden afterwards when skillName is empty.
                if (StringUtils2.isEmpty(item.skillName)) {
                    holder.tv_job.setVisibility(View.GONE);
                } else {
                    holder.tv_job.setVisibility(View.VISIBLE);
                }
                // 显示动态内容
                holder.tv_content.setText(item.content);
                // 显示动态发布时间
                holder.tv_time.setText(DateUtils.format(Long.valueOf(item.publishTime)));
                // 显示距离
                holder.tv_distance.setText(item.distance + "km");
                // 显示地点
                holder.tv_address.setText("" + item.address);
                // 显示评论条数
                holder.tv_comment.setText("" + item.reply_num);
                // 显示点赞人数
                holder.tv_like.setText("" + item.like_num);
                // 显示分享人数(其实是查看人数)
                holder.tv_share.setText("" + item.view_num);
                // 显示是否点赞
                if (item.like_flag) { // 显示已点赞的小手
                    holder.tv_like.setDrawableImage(R.mipmap.like_selected_icon);
                } else { // 显示未点赞的空心小手
                    holder.tv_like.setDrawableImage(R.mipmap.like_normal_icon);
                }
                // like_flag and the adapter position are both read at tap time, so after a
                // successful like flips the flag the same listener sends unlike on the next tap.
                holder.tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.like_flag) {
                            // 取消赞
                            unlike("4", holder.getAdapterPosition());
                        } else {
                            // 赞
                            like("4", holder.getAdapterPosition());
                        }
                    }
                });

                // 显示某一条的所有评论
                List<CommentBean> commentList = item.commentList;
                // Comments are joined as "name：content" lines, e.g. two comments give "A：hi\nB：ok"
                // once the trailing newline is cut.
                if (commentList != null && commentList.size() > 0) { // 有评论
                    holder.ll_comment_new.setVisibility(View.VISIBLE);
                    StringBuilder commentSb = new StringBuilder();
                    Iterator<CommentBean> commentIterator = item.commentList.iterator();
                    while (commentIterator.hasNext()) {
                        CommentBean commentBean = commentIterator.next();
                        commentSb.append(commentBean.name + "：" + commentBean.content + "\n");
                    }
                    // Cuts from the last newline to the end, which is the one added after the
                    // final comment; the list is non-empty here, so that newline exists.
                    commentSb.delete(commentSb.lastIndexOf("\n"), commentSb.length());
                    holder.tv_comment_new.setText(commentSb.toString());
                } else { // 无评论
                    holder.ll_comment_new.setVisibility(View.GONE);
                }
            } else if (item.type == 3) {
                holder.layout_circle.setVisibility(View.GONE);
                holder.layout_skill.setVisibility(View.VISIBLE);
                if (item.images != null && item.images.size() > 0) {
                    ImageGridAdapter imageAdapter = new ImageGridAdapter(mContext, item.images, 1);
                    holder.mGridView2.setAdapter(imageAdapter);
                    holder.mGridView2.setVisibility(View.VISIBLE);
                    holder.mGridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Intent intent = new Intent(mContext, ShowImagePagerActivity.class);
                            intent.putExtra("image_urls",
                                    item.images.toArray(new String[item.images.size()]));
                            intent.putExtra("image_position",
                                    i);
                            mContext.startActivity(intent);
                        }
                    });
                } else {
                    holder.mGridView2.setVisibility(View.GONE);
                }
                // 加载头像
                ImageLoader.getInstance().load(mContext, item.head_url, holder.iv_head2
                );

                // 加载vip标志
                if (item.is_vip == 1) {
                    holder.iv_vip_sign2.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_vip_sign2.setVisibility(View.GONE);
                }
                // 加载姓名
                holder.tv_name2.setText(item.name);
                // 加载工作
                holder.tv_job2.setText(item.skillName);
                if (StringUtils2.isEmpty(item.skillName)) {
                    holder.tv_job2.setVisibility(View.GONE);
                } else {
                    holder.tv_job2.setVisibility(View.VISIBLE);
                }
                // 显示动态内容
                holder.tv_content2.setText(item.content);
                // 显示动态发布时间
                holder.tv_time2.setText(DateUtils.format(Long.valueOf(item.publishTime)));
                // 显示距离
                holder.tv_distance2.setText(item.distance + "km");
                // 显示地点
                holder.tv_address2.setText("" + item.address);
                // 显示评论条数
                holder.tv_comment2.setText("" + item.reply_num);
                // 显示点赞人数
                holder.tv_like2.setText("" + item.like_num);
                // 显示分享人数(其实是查看人数)
                holder.tv_share2.setText("" + item.view_num);
                // 显示是否点赞
                if (item.like_flag) { // 显示已点赞的小手
                    holder.tv_like2.setDrawableImage(R.mipmap.like_selected_icon);
                } else { // 显示未点赞的空心小手
                    holder.tv_like2.setDrawableImage(R.mipmap.like_normal_icon);
                }
                holder.tv_like2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.like_flag) {
                            // 取消赞
                            unlike("3", holder.getAdapterPosition());
                        } else {
                            // 赞
                            like("3", holder.getAdapterPosition());
                        }
                    }
                });
                // 显示某一条的所有评论
                List<CommentBean> commentList = item.commentList;
                if (commentList != null && commentList.size() > 0) { // 有评论
                    holder.ll_comment_new2.setVisibility(View.VISIBLE);
                    StringBuilder commentSb = new StringBuilder();
                    Iterator<CommentBean> commentIterator = item.commentList.iterator();
                    while (commentIterator.hasNext()) {
                        CommentBean commentBean = commentIterator.next();
                        commentSb.append(commentBean.name + "：" + commentBean.content + "\n");
                    }
                    commentSb.delete(commentSb.lastIndexOf("\n"), commentSb.length());
                    holder.tv_comment_new2.setText(commentSb.toString());
                } else { // 无评论
                    holder.ll_comment_new2.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 点赞
    private void like(String type, final int position) {
        // Sends a like for the post at position in mData, using its other_id and the given type
        // string. The post is looked up before the request, so the callback updates that same
        // object. Only a non-null response with the success code changes state: the flag is set,
        // like_num is raised by one, e.g. 7 becomes 8, and the whole list is redrawn so convert
        // shows the filled icon. On error the base callback's handling runs and nothing changes
        // locally.
        final CircleBean target = mData.get(position);
        ApiClient.like(type, target.other_id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse jsonResponse) {
                if (jsonResponse != null) {
                    if (jsonResponse.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("点赞成功");
                        target.like_flag = true;
                        target.like_num++;
                        notifyDataSetChanged();
                    }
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

    // 取消赞
    private void unlike(String type, final int position) {
        // Sends an unlike for the post at position. On a success code the post is removed from
        // mData rather than just marked, then the list is redrawn. The empty view is set only when
        // that removal leaves no posts, and the listener is told last.
        final CircleBean target = mData.get(position);
        ApiClient.unlike(type, target.other_id, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("取消点赞");
                        // remove(Object) finds the post captured before the request, not the
                        // position it had then, so rows that moved while the request ran do not
                        // change which post is removed.
                        mData.remove(target);
                        notifyDataSetChanged();
                        if (mData.size() == 0) {
                            setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty, null));
                        }
                        if (cancelLikeListener != null) {
                            cancelLikeListener.onCancelLike();
                        }
                    }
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
     * unlike reads the listener when each success arrives, so one set after a request is sent is
     * still called.
     */
    public void setCancelLikeListener(CancelLikeListener cancelLikeListener) {
        this.cancelLikeListener = cancelLikeListener;
    }

    /**
     * Holds both alternative layouts of item_like; every field is bound for every row, and convert
     * shows one set and hides the other by type.
     */
    class InfoViewHolder extends BaseViewHolder {

        @BindView(R.id.item_root)
        LinearLayout mRoot;
        @BindView(R.id.color_line)
        ImageView mLine;
        @BindView(R.id.layout_circle)
        LinearLayout layout_circle;
        @BindView(R.id.gridView)
        GridView mGridView;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_address)
        TextView tv_address;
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

        @BindView(R.id.layout_skill)
        LinearLayout layout_skill;
        @BindView(R.id.gridView2)
        GridView mGridView2;
        @BindView(R.id.iv_head2)
        ImageView iv_head2;
        @BindView(R.id.iv_vip_sign2)
        ImageView iv_vip_sign2;
        @BindView(R.id.tv_name2)
        TextView tv_name2;
        @BindView(R.id.tv_job2)
        TextView tv_job2;
        @BindView(R.id.tv_content2)
        TextView tv_content2;
        @BindView(R.id.tv_time2)
        TextView tv_time2;
        @BindView(R.id.tv_distance2)
        TextView tv_distance2;
        @BindView(R.id.tv_address2)
        TextView tv_address2;
        @BindView(R.id.tv_like2)
        DrawableTextView tv_like2;
        @BindView(R.id.tv_comment2)
        TextView tv_comment2;
        @BindView(R.id.tv_share2)
        TextView tv_share2;
        @BindView(R.id.ll_comment_new2)
        LinearLayout ll_comment_new2;
        @BindView(R.id.tv_comment_new2)
        TextView tv_comment_new2;

        public InfoViewHolder(View view) {
            super(view);

            // Binds all fields from the row view; both branches of convert assume these are set.
            ButterKnife.bind(this, view);
        }
    }
}

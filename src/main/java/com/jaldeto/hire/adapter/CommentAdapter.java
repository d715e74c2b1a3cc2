/*
 * Binds CommentBean items into comment rows of a BaseQuickAdapter list and sends like and unlike
 * requests for them. convert fills one row from one bean: mode picks which controls show and the
 * row background, a nested ReplyListAdapter lists the bean's replies, and listeners on the heart,
 * reply text and avatar call back into this adapter, into the registered listeners, or open
 * UserInfoActivity. likeComment and unlikeComment change the bean only after a success code, then
 * redraw every row with notifyDataSetChanged so the icon and count follow. The two listener fields
 * are read when a click happens, so they can be set after rows are bound.
 */
package com.jaldeto.hire.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.activity.UserInfoActivity;
import com.jaldeto.hire.ui.customView.IListView;

import utils.DateUtils;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import adapter.ReplyListAdapter;

import model.CommentBean;

import common.ApiCode;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class CommentAdapter extends BaseQuickAdapter<CommentBean, CommentAdapter.CommentViewHolder> {

    private List<CommentBean>comments;

    /**
     * Layout variant read in convert: 1 hides the like group and the reply text, 2 hides only the
     * like group, 3 sets a gray row background; other values change none of these.
     */
    private int mode;
    private String source;
    public CommentAdapter(List<CommentBean> list,String source,int mode) {
        super(R.layout.item_comment,list);
        this.comments=list==null?new ArrayList<>():list;
        this.mode=mode;
        this.source=source;
    }

    @Override
    protected void convert(CommentViewHolder comment_holder, CommentBean commentsBean) {
        // Everything in the bind sits in one try, so an exception stops the rest of this row's
        // binding and is only printed; views set before the throw keep their new values.
        try {
            if(mode==1){
                comment_holder.ll_love.setVisibility(View.GONE);
                comment_holder.tv_reply.setVisibility(View.GONE);
            }
            if(mode==2){
                comment_holder.ll_love.setVisibility(View.GONE);
            }

            if(mode==3){
                comment_holder.item_root.setBackgroundResource(R.drawable.selector_gray_deep);
            }

            // A new ReplyListAdapter is made on each bind from this bean's userreply list and the
            // same mode.
            ReplyListAdapter reply_adapter=new ReplyListAdapter(mContext, commentsBean.userreply,mode);
            comment_holder.reply_listView.setAdapter(reply_adapter);
            // The long-press listener reads the outer row position at press time and passes it
            // with the inner reply index; returning false leaves the long press unconsumed.
            comment_holder.reply_listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if(replyLongClickListener!=null){
                        replyLongClickListener.onReplyLongClick(comment_holder.getAdapterPosition(),position);

                    }
                    return false;
                }
            });
            ImageLoader.getInstance().displayImage(mContext,commentsBean.head_url,comment_holder.iv_head);
            // Only is_vip 0 hides the badge; any other value, for example 1 or 2, shows it.
            if(commentsBean.is_vip==0){
                comment_holder.iv_vip_sign.setVisibility(View.GONE);
            }else {
                comment_holder.iv_vip_sign.setVisibility(View.VISIBLE);
            }
            comment_holder.tv_name.setText(commentsBean.name);
            comment_holder.tv_content.setText(commentsBean.content);
            // addtime is parsed as a long. A null or non-numeric value leaves the time empty, and
            // the rest of this bind still runs.
            try {
                comment_holder.tv_time.setText(DateUtils.formatTime(Long.valueOf(commentsBean.addtime)));
            }catch (Exception e){
                comment_holder.tv_time.setText("");
            }
            comment_holder.tv_love_num.setText(commentsBean.like_num+"");

            if(commentsBean.authorflag){
                comment_holder.tv_is_author.setVisibility(View.VISIBLE);
            }else {
                comment_holder.tv_is_author.setVisibility(View.GONE);
            }

            // The company line shows only when StringUtils2.isEmpty reports text; otherwise it is
            // hidden and its old text stays.
            if(!StringUtils2.isEmpty(commentsBean.company)){
                comment_holder.tv_company.setText(commentsBean.company);
                comment_holder.tv_company.setVisibility(View.VISIBLE);
            }else {
                comment_holder.tv_company.setVisibility(View.GONE);
            }

            // The heart icon shows like_flag as it is at bind time.
            if(commentsBean.like_flag){
                comment_holder.iv_love.setImageResource(R.mipmap.love_selected_icon);
            }else {
                comment_holder.iv_love.setImageResource(R.mipmap.love_normal_icon);
            }
            // The click reads like_flag when tapped, not when bound, so after a successful like
            // the same listener sends an unlike next time.
            comment_holder.iv_love.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(commentsBean.like_flag){
                        unlikeComment(comment_holder.getLayoutPosition());
                    }else {
                        likeComment(comment_holder.getLayoutPosition());

                    }
                }
            });
            // This second visibility step gives the same outcome as the mode 1 check above: mode 1
            // hides the reply text, and every other mode, for example 2 or 3, shows it.
            if(mode!=1){
                comment_holder.tv_reply.setVisibility(View.VISIBLE);
            }else {
                comment_holder.tv_reply.setVisibility(View.GONE);
            }
            // The reply callback gets the bean itself rather than a position.
            comment_holder.tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(replyClickListener!=null){
                        replyClickListener.onReplyClick(commentsBean);
                    }
                }
            });
            //跳转用户详情
            comment_holder.iv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped author's user_id goes to UserInfoActivity under the extra key
                    // "userId".
                    mContext.startActivity(new Intent(mContext,UserInfoActivity.class).putExtra("userId",commentsBean.user_id));
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a like for the comment at position. Local state changes only when the response code
     * equals the success code; a null response, another code or an error leaves the row as it is.
     * The comment is captured when the request starts.
     */
    private void likeComment(final int position) {
        final CommentBean comment = mData.get(position);
        ApiClient.like("5",comment.id,new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!=null){
                    if(baseResponse.code== ApiCode.SuccessCode.SUCCESS){
                        ToastUtils.show("点赞成功");
                        comment.like_flag=true;
                        // The count goes up by one with no upper check, e.g. 4 becomes 5.
                        comment.like_num++;
                        // Redrawing all rows reruns convert, which swaps the heart icon and shows
                        // the new count.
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

    //取消赞
    private void unlikeComment(final int position) {
        // Works like likeComment but calls ApiClient.unlike; the bean is taken from mData at the
        // position given when the request starts.
        final CommentBean comment = mData.get(position);
        ApiClient.unlike("5",comment.id,new BaseResponse(),new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if(baseResponse!=null){
                    if(baseResponse.code==ApiCode.SuccessCode.SUCCESS){
                        ToastUtils.show("取消点赞");
                        comment.like_flag=false;
                        // The count never drops below zero: 3 becomes 2, while 0 stays 0.
                        if(comment.like_num>0){
                            comment.like_num--;
                        }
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

    class CommentViewHolder extends BaseViewHolder {
        @BindView(R.id.reply_listView)
        IListView reply_listView;
        @BindView(R.id.tv_content)
        TextView tv_content;
        @BindView(R.id.tv_love_num)
        TextView tv_love_num;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_company)
        TextView tv_company;
        @BindView(R.id.iv_love)
        ImageView iv_love;
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_is_author)
        TextView tv_is_author;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.ll_all_comment)
        LinearLayout ll_all_comment;
        @BindView(R.id.item_root)
        LinearLayout item_root;
        @BindView(R.id.ll_love)
        LinearLayout ll_love;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stays null until set; the long-press handler checks for null and then sends no callback.
     */
    private ReplyLongClickListener replyLongClickListener;
    public void setReplyLongClickListener(ReplyLongClickListener replyLongClickListener) {
        this.replyLongClickListener = replyLongClickListener;
    }

    public interface ReplyLongClickListener{
        /**
         * comment_position is the outer row's adapter position; reply_position is the index inside
         * that row's reply list.
         */
        void onReplyLongClick(int comment_position,int reply_position);
    }

    private ReplyClickListener replyClickListener;
    public void setReplyClickListener(ReplyClickListener listener) {
        this.replyClickListener = listener;
    }

    public interface ReplyClickListener{
        /**
         * Receives the bean of the row whose reply text was tapped.
         */
        void onReplyClick(CommentBean bean);
    }

}

/*
 * Shows hire candidates through BaseQuickAdapter, one item_choose_hire row per HireWorker. convert
 * fills each row with position-based margins, avatar, VIP badge, name with real-name sign, team
 * size, service count, distance, skill and star score, then attaches click handlers. Accept and
 * reject both go through chooseHire. On a non-null response it removes the worker from mData by
 * id, refreshes every row, sets an empty view once nothing is left and calls the
 * OnSuccessListener. The call button runs checkAndCall first and opens the shared callDialog only
 * when that request reports success.
 */
package com.jaldeto.hire.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dialog.ConfirmDialog;
import dialog.ReportDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.StarLinearLayout;

import utils.ActivityRefresher;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import image.ImageLoader;

import java.util.List;

import model.HireWorker;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class ChooseHireAdapter extends BaseQuickAdapter<HireWorker, ChooseHireAdapter.InfoViewHolder> {
    /**
     * Keeps the list given to the constructor; convert reads only its size, to recognise the last
     * row when choosing margins.
     */
    private List<HireWorker> hireList;


    public ChooseHireAdapter(List<HireWorker> data) {
        super(R.layout.item_choose_hire, data);
        this.hireList = data;
    }

    @Override
    protected void convert(final InfoViewHolder holder, final HireWorker hire) {

        // 首项与末项使用不同的外边距
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.mRoot.getLayoutParams();
        // Every row gets 10dp left and right. Top is 0 for position 0 and 5dp otherwise, and only
        // the last position gets a 5dp bottom. With three rows the tops are 0, 5 and 5dp, and only
        // row 2 has a bottom margin. A single-row list takes this first branch, so it gets no
        // bottom margin.
        if (holder.getLayoutPosition() == 0) {
            marginLayoutParams.setMargins(StringUtils2.dp2px(mContext, 10), StringUtils2.dp2px(mContext, 0), StringUtils2.dp2px(mContext, 10), 0);
        } else if (holder.getLayoutPosition() == hireList.size() - 1) {
            marginLayoutParams.setMargins(StringUtils2.dp2px(mContext, 10), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 10), StringUtils2.dp2px(mContext, 5));
        } else {
            marginLayoutParams.setMargins(StringUtils2.dp2px(mContext, 10), StringUtils2.dp2px(mContext, 5), StringUtils2.dp2px(mContext, 10), 0);
        }
        holder.mRoot.setLayoutParams(marginLayoutParams);
        // Any exception while binding is printed, and the remaining steps for this row are
        // skipped. Views already set keep their values.
        try {
            ImageLoader.getInstance().load(mContext, hire.head_url,holder.iv_head);
            // Only is_vip equal to 1 shows the badge. Both branches set visibility because holders
            // are recycled and may still show the previous worker's state.
            if (hire.is_vip==1){
                holder.iv_vip_sign.setVisibility(View.VISIBLE);
            }else {
                holder.iv_vip_sign.setVisibility(View.GONE);
            }
            UserManager.showNameAndRealSign(holder.iv_real_name, holder.tv_name, hire.is_real, hire.name, hire.phone);
            holder.tv_num.setText("队伍人数：" + hire.num);
            holder.tv_service_num.setText("服务次数：" + hire.orderSum);
            holder.tv_distance.setText(hire.distance + "km");

            // An empty skillName hides tv_job. The other branch makes it visible again for a
            // recycled row that was hidden before.
            if (StringUtils2.isEmpty(hire.skillName)) {
                holder.tv_job.setVisibility(View.GONE);
            }else {
                holder.tv_job.setVisibility(View.VISIBLE);
                holder.tv_job.setText(hire.skillName);
            }
            if (!StringUtils2.isEmpty(hire.skill_score)){
                // Whole stars come from the floored score: "4.7" floors to 4.0, giving 4 stars.
                // tv_score shows the score formatted to two decimals. A non-numeric score throws
                // here and is caught just below, so the row shows no stars and no score.
                try {
                    String fullStar = String.valueOf(Math.floor(Double.valueOf(hire.skill_score)));
                    int num = Integer.valueOf(StringUtils2.formatDecimal(fullStar, 0));
                    holder.starLinearLayout.setStarNum(num);
                    holder.tv_score.setText(StringUtils2.formatDecimal(hire.skill_score,2));
                } catch (Exception e) {
                    e.printStackTrace();
                    holder.starLinearLayout.setStarNum(0);
                    holder.tv_score.setText("");
                }
            } else {
                holder.starLinearLayout.setStarNum(0);
                holder.tv_score.setText("");
            }

            // The adapter position is read at click time rather than bind time, so it reflects
            // rows removed since this row was bound. chooseHire itself finds the row to drop by
            // hire id.
            holder.tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // isChoose is the string "true". chooseHire compares it with equals to pick
                    // the accept toast, and any other value gets the reject toast.
                    chooseHire(hire.orderId, hire.id, "true", holder.getAdapterPosition());
                }
            });

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chooseHire(hire.orderId, hire.id, "false", holder.getAdapterPosition());
                }
            });
            holder.iv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReportDialog dialog = new ReportDialog();
                    dialog.setType(Constants.TYPE_USER);
                    dialog.setTargetId(hire.user_id);
                    dialog.setContentId("0");
                    dialog.show(mContext);
                }
            });
            holder.tv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!StringUtils2.isEmpty(hire.phone)){
                        checkAndCall(hire.user_id,hire.phone);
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
        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.iv_vip_sign)
        ImageView iv_vip_sign;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_job)
        TextView tv_job;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_agree)
        TextView tv_agree;
        @BindView(R.id.iv_delete)
        ImageView iv_delete;
        @BindView(R.id.starLinearLayout)
        StarLinearLayout starLinearLayout;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.tv_service_num)
        TextView tv_service_num;
        @BindView(R.id.iv_real_name)
        View iv_real_name;
        @BindView(R.id.iv_report)
        ImageView iv_report;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_call)
        TextView tv_call;

        public InfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * At most one call dialog exists at a time. It is created on demand and reset to null by both
     * of its buttons, so the next request builds a fresh dialog with that request's phone. While
     * one is open, further requests are ignored.
     */
    private ConfirmDialog callDialog;
    /**
     * 显示拨打电话对话框
     */
    private void showCallDialog(final String phone) {
        // An empty or null phone shows a toast instead of a dialog and leaves callDialog
        // untouched.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("暂无联系方式");
        } else {
            if (callDialog == null) {
                callDialog = new ConfirmDialog(mContext, "拨打电话", StringUtils2.formatPhone(phone));
                callDialog.setPositiveButton("拨打", new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View view) {
                        StringUtils2.dial(mContext, phone);
                        callDialog.dismiss();
                        callDialog=null;
                    }
                });
                callDialog.setNegativeListener(new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View view) {
                        callDialog.dismiss();
                        callDialog=null;
                    }
                });
                callDialog.show();
            }
        }
    }

    /**
     * 选择帮手
     */
    private void chooseHire(final String orderId, final String hireId, final String isChoose, final int position) {
        // Sends the decision for one worker on one order. Any non-null response is treated as
        // success, and the response code is not examined here.
        ApiClient.chooseHire(orderId, hireId, isChoose, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse != null) {
                    if (isChoose.equals("true")) {
                        ToastUtils.show("雇佣成功");
                    } else {
                        ToastUtils.show("拒绝雇佣");
                    }
                    //更新数据
                    for (int i = 0; i < mData.size(); i++) {
                        // Only the first row whose id equals hireId is removed. A null hireId
                        // removes nothing, though the list is still refreshed below.
                        if (hireId != null && hireId.equals(mData.get(i).id)) {
                            mData.remove(i);
                            break;
                        }
                    }
                    // A full refresh rebinds every row, so first and last margins are recomputed
                    // for the shifted positions.
                    notifyDataSetChanged();
                    if (mData.size()==0){
                        setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.pub_view_empty,null));
                    }
                    if (successListener!=null){
                        successListener.onSuccess();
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
    /**
     * 请求用户信息，成功后显示拨打电话对话框
     */
    private void checkAndCall(final String userId, final String phone) {
        ApiClient.getUserInfo(userId, 0, new BaseResponse(), new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // Only a response whose code equals ApiCode.SuccessCode.SUCCESS opens the dialog;
                // a null or other response does nothing. The phone used comes from the HireWorker,
                // not from this response.
                if (baseResponse != null && baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                    showCallDialog(phone);
                }
            }

            @Override
            public void onFinish() {

            }
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                // After the base handling, error code 10010 also calls ActivityRefresher.toLogin.
                if (error.code == 10010) {
                    ActivityRefresher.toLogin(mContext);
                }
            }
        });
    }


    private OnSuccessListener successListener;

    public void setOnSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Fired after a successful accept or reject has removed the worker from the list and refreshed
     * it.
     */
    public interface OnSuccessListener {
        void onSuccess();
    }

}

/*
 * Shows one hire listing, starting from the HireWorker passed in the intent extra "HireWorkerBean"
 * and then replacing it with a fresh copy fetched from the server. The shared worker field feeds
 * bindData, and every action reads its ids: favourite toggling, sharing, opening the map or the
 * poster's profile, requesting the contact and dialling, and taking the order by tapping or
 * sliding. Calling runs as a chain. callPhone asks the server first, showCallDialog dials and sets
 * awaitingFeedback, and onResume consumes that flag to open the feedback sheet. submitFeedback
 * joins the checked options into one comma-separated string and sends it.
 */
package com.jaldeto.hire.ui.activity;

import listener.FeedbackTypeOneClickListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.BottomDialog;
import dialog.ConfirmDialog;
import dialog.ShareDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.DrawableTextView;
import com.jaldeto.hire.ui.customView.SlideNoClickSeekBar;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.ActivityRefresher;
import utils.DateUtils;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import image.ImageLoader;

import model.HireWorker;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 用工详情
 */
public class HireDetailActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_success)
    TextView tv_success;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip_sign)
    ImageView iv_vip_sign;
    @BindView(R.id.iv_real_name)
    View iv_real_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_day_num)
    TextView tv_day_num;
    @BindView(R.id.tv_worker_num)
    TextView tv_worker_num;
    @BindView(R.id.tv_work_experience)
    TextView tv_work_experience;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_collection)
    DrawableTextView tv_collection;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.seekBar)
    SlideNoClickSeekBar mSeekBar;
    @BindView(R.id.tv_seek)
    TextView tv_seek;

    //订单信息
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;

    /**
     * Starts as the intent extra and may be replaced by the server copy in loadWorkerDetail. It is
     * null when the extra is absent, and then most actions guarded by a null check do nothing.
     */
    private HireWorker worker;
    /**
     * Created only when no call dialog exists. Both buttons dismiss it and set it back to null, so
     * the next call attempt builds a fresh dialog.
     */
    private ConfirmDialog callDialog;

    /**
     * Set to true only after requestContact succeeds, and never reset in this class. It decides
     * whether tapping the avatar opens the poster's profile.
     */
    private boolean callSucceeded = false;

    /**
     * Raised when the user presses dial in the call dialog and consumed once in onResume, so the
     * feedback sheet appears when the user comes back from the dialer.
     */
    private boolean awaitingFeedback = false;

    /**
     * The feedback bottom sheet. showFeedbackDialog replaces it with a new instance each time;
     * closeFeedback and the submit callback dismiss it.
     */
    private BottomDialog dialog;

    /**
     * Built on first use in showWaitConfirmDialog and reused after that.
     */
    private BottomDialog waitConfirmDialog;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity. Every message dispatched here resets the seek bar, whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // handleMessage is not overridden, so the base dispatch does nothing extra before the
            // reset.
            super.dispatchMessage(msg);
            resetSeekBar();
        }
    };

    //反馈类型：1-已达成，2-未达成
    private int feedbackType = 0;

    // 已达成-勾选状态
    private boolean typeOneSelected1 = false;
    private boolean typeOneSelected2 = false;
    private boolean typeOneSelected3 = false;
    private boolean typeOneSelected4 = false;
    private boolean typeOneSelected5 = false;
    private boolean typeOneSelected6 = false;

    //未达成-勾选状态
    private boolean typeTwoSelected1 = false;
    private boolean typeTwoSelected2 = false;
    private boolean typeTwoSelected3 = false;
    private boolean typeTwoSelected4 = false;
    private boolean typeTwoSelected5 = false;
    private boolean typeTwoSelected6 = false;
    private boolean typeTwoSelected7 = false;
    private boolean typeTwoSelected8 = false;

    @Override
    protected int getLayoutId() {
        // The layout that provides all the @BindView ids above.
        return R.layout.activity_hire_detail;
    }

    /**
     * One click handler for five views, switching on the view id.
     */
    @OnClick({R.id.iv_head, R.id.tv_collection, R.id.iv_phone, R.id.tv_order, R.id.iv_address})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address:
                // Both coordinates must be non-empty strings. They are parsed into a LatLng and
                // passed to MapViewActivity with the address under "intent_latlng" and
                // "intent_address"; otherwise a location-error toast is shown.
                if (worker != null && !StringUtils2.isEmpty(worker.latitude) && !StringUtils2.isEmpty(worker.longitude)) {
                    LatLng latLng = new LatLng(Double.valueOf(worker.latitude), Double.valueOf(worker.longitude));
                    startActivity(new Intent(context, MapViewActivity.class)
                            .putExtra("intent_latlng", latLng)
                            .putExtra("intent_address", worker.address));
                } else {
                    ToastUtils.show("位置信息错误");
                }
                break;
            case R.id.iv_head:
                // The profile opens only after the contact request has succeeded at least once
                // during this activity's life.
                if (worker != null && callSucceeded) {
                    startActivity(new Intent(context, UserInfoActivity.class).putExtra("userId", worker.user_id));
                }
                break;
            case R.id.tv_collection:
                // collect_flag is flipped only inside the success callbacks, so the flag and the
                // icon change together once the server confirms.
                if (worker.collect_flag) {
                    cancelCollect();
                } else {
                    collectWorker();
                }
                break;

            case R.id.iv_phone:
                // No dialog opens directly here; callPhone asks the server first and shows the
                // call dialog on success.
                callPhone();
                break;
            case R.id.tv_order:
                //接单
                grabOrder();
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The left title-bar button closes the page.
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        // The right title-bar button shares this listing with type TYPE_HIRE, the poster's user id
        // and the listing id. Nothing happens while worker is null.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (worker != null) {
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setType(Constants.TYPE_HIRE);
                    shareDialog.setUserId(worker.user_id);
                    shareDialog.setTargetId(worker.id);
                    shareDialog.show(context);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // All loading is started from initView; this only defers to the base class.
        super.initData();
    }

    @Override
    protected void initView() {
        // Order of steps: read the extra, bind it at once so cached data shows before the network
        // reply, decide the order block, attach the slide listener, then fetch the fresh copy.
        super.initView();
        // getSerializableExtra returns null when the extra is missing, and every later step checks
        // worker for null.
        worker = (HireWorker) getIntent().getSerializableExtra("HireWorkerBean");
        bindData();
        // A non-empty orderId other than "0" means an order already exists. The order info block
        // is shown and the bottom action bar hidden; for example, orderId "0" or "" leaves the bar
        // visible.
        if (worker != null && !StringUtils2.isEmpty(worker.orderId) && !worker.orderId.equals("0")) {
            ll_order.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(worker.orderTime)) {
                // orderTime is a numeric string, parsed to long and formatted by
                // DateUtils.formatDateTime.
                tv_order_time.setText(DateUtils.formatDateTime(Long.valueOf(worker.orderTime)));
            }
            // orderNum follows the "order number" label as is.
            tv_order_number.setText("订单号：" + worker.orderNum);
        }
        initSlideListener();
        // The order block above is decided from the intent copy only; after this refresh, bindData
        // runs again but the orderId check is not repeated.
        loadWorkerDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the sheet is shown, so a later resume without a new call does
        // not reopen it.
        if (awaitingFeedback) {
            awaitingFeedback = false;
            showFeedbackDialog();
        }
    }

    /**
     * Resets all feedback state, inflates a new sheet, wires each option and button to a handler
     * that receives the views it needs, then shows it.
     */
    private void showFeedbackDialog() {
        // 重置内部勾选状态（方便下次打开是新的）
        feedbackType = 0;
        // The flags are cleared so they match a newly built sheet in which nothing has been tapped
        // yet.
        typeOneSelected1 = false;
        typeOneSelected2 = false;
        typeOneSelected3 = false;
        typeOneSelected4 = false;
        typeOneSelected5 = false;
        typeOneSelected6 = false;

        typeTwoSelected1 = false;
        typeTwoSelected2 = false;
        typeTwoSelected3 = false;
        typeTwoSelected4 = false;
        typeTwoSelected5 = false;
        typeTwoSelected6 = false;
        typeTwoSelected7 = false;
        typeTwoSelected8 = false;

        // A new BottomDialog is created on every call; the previous one is only dropped from the
        // field, not dismissed.
        dialog = new BottomDialog(context, R.layout.layout_feedback);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimationStyle(R.style.BottomDialog_Animation);
        View feedbackBox = dialog.getView(R.id.feedback_box);
        ImageView typeOneIcon = (ImageView) dialog.getView(R.id.yidacheng);
        ImageView typeTwoIcon = (ImageView) dialog.getView(R.id.weidacheng);
        TextView ok = (TextView) dialog.getView(R.id.feedback_ok);
        EditText weidacheng_text = (EditText) dialog.getView(R.id.weidacheng_text);
        //已达成
        View typeOneBox = dialog.getView(R.id.dacheng_box);
        TextView typeOneOption1 = (TextView) dialog.getView(R.id.dacheng1);
        TextView typeOneOption2 = (TextView) dialog.getView(R.id.dacheng2);
        TextView typeOneOption3 = (TextView) dialog.getView(R.id.dacheng3);
        TextView typeOneOption4 = (TextView) dialog.getView(R.id.dacheng4);
        TextView typeOneOption5 = (TextView) dialog.getView(R.id.dacheng5);
        TextView typeOneOption6 = (TextView) dialog.getView(R.id.dacheng6);
        //未达成
        View typeTwoBox = dialog.getView(R.id.weidacheng_box);
        TextView typeTwoOption1 = (TextView) dialog.getView(R.id.weidacheng1);
        TextView typeTwoOption2 = (TextView) dialog.getView(R.id.weidacheng2);
        TextView typeTwoOption3 = (TextView) dialog.getView(R.id.weidacheng3);
        TextView typeTwoOption4 = (TextView) dialog.getView(R.id.weidacheng4);
        TextView typeTwoOption5 = (TextView) dialog.getView(R.id.weidacheng5);
        TextView typeTwoOption6 = (TextView) dialog.getView(R.id.weidacheng6);
        TextView typeTwoOption7 = (TextView) dialog.getView(R.id.weidacheng7);
        TextView typeTwoOption8 = (TextView) dialog.getView(R.id.weidacheng8);
        // Closing dismisses the sheet without sending anything.
        dialog.getView(R.id.feedback_close).setOnClickListener(v -> closeFeedback(v));
        // The type-one icon gets a FeedbackTypeOneClickListener built with this activity and the
        // same views the type-two lambda uses; selectFeedbackTypeOne at the end of the class
        // exposes the type-one switch outside this class.
        typeOneIcon.setOnClickListener(new FeedbackTypeOneClickListener(this, feedbackBox, typeOneIcon, typeTwoIcon, typeOneBox, typeTwoBox));
        typeTwoIcon.setOnClickListener(v -> selectFeedbackType2(feedbackBox, typeOneIcon, typeTwoIcon, typeOneBox, typeTwoBox, v));
        // Each option lambda captures its own TextView so its toggle method can restyle it.
        typeOneOption1.setOnClickListener(v -> toggleTypeOneOption1(typeOneOption1, v));
        typeOneOption2.setOnClickListener(v -> toggleTypeOneOption2(typeOneOption2, v));
        typeOneOption3.setOnClickListener(v -> toggleTypeOneOption3(typeOneOption3, v));
        typeOneOption4.setOnClickListener(v -> toggleTypeOneOption4(typeOneOption4, v));
        typeOneOption5.setOnClickListener(v -> toggleTypeOneOption5(typeOneOption5, v));
        typeOneOption6.setOnClickListener(v -> toggleTypeOneOption6(typeOneOption6, v));

        typeTwoOption1.setOnClickListener(v -> toggleTypeTwoOption1(typeTwoOption1, v));
        typeTwoOption2.setOnClickListener(v -> toggleTypeTwoOption2(typeTwoOption2, v));
        typeTwoOption3.setOnClickListener(v -> toggleTypeTwoOption3(typeTwoOption3, v));
        typeTwoOption4.setOnClickListener(v -> toggleTypeTwoOption4(typeTwoOption4, v));
        typeTwoOption5.setOnClickListener(v -> toggleTypeTwoOption5(typeTwoOption5, v));
        typeTwoOption6.setOnClickListener(v -> toggleTypeTwoOption6(typeTwoOption6, v));
        typeTwoOption7.setOnClickListener(v -> toggleTypeTwoOption7(typeTwoOption7, v));
        typeTwoOption8.setOnClickListener(v -> toggleTypeTwoOption8(typeTwoOption8, v));
        // Submit receives every option view so it can read their display text, plus the free-text
        // field used only for type two.
        ok.setOnClickListener(v -> submitFeedback(typeOneOption1, typeOneOption2, typeOneOption3, typeOneOption4, typeOneOption5, typeOneOption6
                , weidacheng_text, typeTwoOption1, typeTwoOption2, typeTwoOption3, typeTwoOption4, typeTwoOption5, typeTwoOption6, typeTwoOption7
                , typeTwoOption8, v));
        // dialog was just assigned and so is non-null; the isShowing check avoids showing it
        // twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Switches the sheet to type 1: reveals the option area, highlights icon one, dims icon two,
     * and shows only the type-one options. Flags checked under type two stay set, but
     * submitFeedback reads only the flags of the chosen type.
     */
    private void selectFeedbackType1(View feedbackBox, ImageView typeOneIcon, ImageView typeTwoIcon, View typeOneBox, View typeTwoBox, View v) {
        feedbackType = 1;
        feedbackBox.setVisibility(View.VISIBLE);
        typeOneIcon.setImageResource(R.mipmap.feedback_yidacheng_light);
        typeTwoIcon.setImageResource(R.mipmap.feedback_weidacheng_normal);
        typeOneBox.setVisibility(View.VISIBLE);
        typeTwoBox.setVisibility(View.GONE);
    }

    /**
     * Mirror of selectFeedbackType1 for type 2, showing the type-two options and the highlighted
     * icon two.
     */
    private void selectFeedbackType2(View feedbackBox, ImageView typeOneIcon, ImageView typeTwoIcon, View typeOneBox, View typeTwoBox, View v) {
        feedbackType = 2;
        feedbackBox.setVisibility(View.VISIBLE);
        typeOneIcon.setImageResource(R.mipmap.feedback_yidacheng_normal);
        typeTwoIcon.setImageResource(R.mipmap.feedback_weidacheng_light);
        typeOneBox.setVisibility(View.GONE);
        typeTwoBox.setVisibility(View.VISIBLE);
    }

    private void closeFeedback(View v) {
        // The flags remain as they are after closing until the next showFeedbackDialog clears
        // them.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Flips one flag and restyles the option to match. Selected options get the select border and
     * blue text; unselected ones get the plain border and black text. All fourteen toggles follow
     * this pattern, each with its own flag.
     */
    private void toggleTypeOneOption1(TextView textView, View v) {
        typeOneSelected1 = !typeOneSelected1;
        textView.setBackgroundResource(typeOneSelected1 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected1 ? R.color.blue : R.color.black));
    }

    private void toggleTypeOneOption2(TextView textView, View v) {
        typeOneSelected2 = !typeOneSelected2;
        textView.setBackgroundResource(typeOneSelected2 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected2 ? R.color.blue : R.color.black));
    }

    private void toggleTypeOneOption3(TextView textView, View v) {
        typeOneSelected3 = !typeOneSelected3;
        textView.setBackgroundResource(typeOneSelected3 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected3 ? R.color.blue : R.color.black));
    }

    private void toggleTypeOneOption4(TextView textView, View v) {
        typeOneSelected4 = !typeOneSelected4;
        textView.setBackgroundResource(typeOneSelected4 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected4 ? R.color.blue : R.color.black));
    }

    private void toggleTypeOneOption5(TextView textView, View v) {
        typeOneSelected5 = !typeOneSelected5;
        textView.setBackgroundResource(typeOneSelected5 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected5 ? R.color.blue : R.color.black));
    }

    private void toggleTypeOneOption6(TextView textView, View v) {
        typeOneSelected6 = !typeOneSelected6;
        textView.setBackgroundResource(typeOneSelected6 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeOneSelected6 ? R.color.blue : R.color.black));
    }

    /**
     * Type-two options use the same toggle pattern, with the typeTwoSelected flags.
     */
    private void toggleTypeTwoOption1(TextView textView, View v) {
        typeTwoSelected1 = !typeTwoSelected1;
        textView.setBackgroundResource(typeTwoSelected1 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected1 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption2(TextView textView, View v) {
        typeTwoSelected2 = !typeTwoSelected2;
        textView.setBackgroundResource(typeTwoSelected2 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected2 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption3(TextView textView, View v) {
        typeTwoSelected3 = !typeTwoSelected3;
        textView.setBackgroundResource(typeTwoSelected3 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected3 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption4(TextView textView, View v) {
        typeTwoSelected4 = !typeTwoSelected4;
        textView.setBackgroundResource(typeTwoSelected4 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected4 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption5(TextView textView, View v) {
        typeTwoSelected5 = !typeTwoSelected5;
        textView.setBackgroundResource(typeTwoSelected5 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected5 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption6(TextView textView, View v) {
        typeTwoSelected6 = !typeTwoSelected6;
        textView.setBackgroundResource(typeTwoSelected6 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected6 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption7(TextView textView, View v) {
        typeTwoSelected7 = !typeTwoSelected7;
        textView.setBackgroundResource(typeTwoSelected7 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected7 ? R.color.blue : R.color.black));
    }

    private void toggleTypeTwoOption8(TextView textView, View v) {
        typeTwoSelected8 = !typeTwoSelected8;
        textView.setBackgroundResource(typeTwoSelected8 ? R.drawable.border_feedback_select_item : R.drawable.border_feedback_item);
        textView.setTextColor(getResources().getColor(typeTwoSelected8 ? R.color.blue : R.color.black));
    }

    /**
     * Builds one comma-separated string from the display text of the checked options, in fixed
     * option order, and sends it with feedbackType for this listing.
     */
    private void submitFeedback(TextView typeOneOption1, TextView typeOneOption2, TextView typeOneOption3, TextView typeOneOption4
            , TextView typeOneOption5, TextView typeOneOption6, EditText weidacheng_text, TextView weidacheng1, TextView weidacheng2, TextView weidacheng3
            , TextView weidacheng4, TextView weidacheng5, TextView weidacheng6, TextView weidacheng7, TextView weidacheng8, View v) {
        // If no type has been picked, feedbackType is still 0, neither branch runs, and an empty
        // string is sent with type 0.
        String str = "";
        if (feedbackType == 1) {
            // Type one needs at least one checked option; otherwise a "select at least one" toast
            // is shown and nothing is sent.
            if (!typeOneSelected1 && !typeOneSelected2 && !typeOneSelected3 && !typeOneSelected4 && !typeOneSelected5 && !typeOneSelected6) {
                ToastUtils.show("请至少选择一项");
                return;
            }
            // Each checked option adds its text plus a comma. With options 2 and 5 checked and
            // texts A and B, str becomes "A,B," before trimming.
            if (typeOneSelected1) {
                str += typeOneOption1.getText().toString();
                str += ",";
            }

            if (typeOneSelected2) {
                str += typeOneOption2.getText().toString();
                str += ",";
            }

            if (typeOneSelected3) {
                str += typeOneOption3.getText().toString();
                str += ",";
            }

            if (typeOneSelected4) {
                str += typeOneOption4.getText().toString();
                str += ",";
            }
            if (typeOneSelected5) {
                str += typeOneOption5.getText().toString();
                str += ",";
            }
            if (typeOneSelected6) {
                str += typeOneOption6.getText().toString();
                str += ",";
            }
            // Drops only the final comma, so the example above becomes "A,B".
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }

        } else if (feedbackType == 2) {
            String reason = weidacheng_text.getText().toString();
            // Type two passes if any option is checked or the text field is non-empty. isEmpty
            // checks length only, so text made of spaces counts as a reason.
            if (!typeTwoSelected1 && !typeTwoSelected2 && !typeTwoSelected3 && !typeTwoSelected4 && !typeTwoSelected5
                    && !typeTwoSelected6 && !typeTwoSelected7 && !typeTwoSelected8 && (reason.isEmpty())) {
                ToastUtils.show("请至少选择一项");
                return;
            }

            if (typeTwoSelected1) {
                str += weidacheng1.getText().toString();
                str += ",";
            }
            if (typeTwoSelected2) {
                str += weidacheng2.getText().toString();
                str += ",";
            }
            if (typeTwoSelected3) {
                str += weidacheng3.getText().toString();
                str += ",";
            }
            if (typeTwoSelected4) {
                str += weidacheng4.getText().toString();
                str += ",";
            }
            if (typeTwoSelected5) {
                str += weidacheng5.getText().toString();
                str += ",";
            }
            if (typeTwoSelected6) {
                str += weidacheng6.getText().toString();
                str += ",";
            }
            if (typeTwoSelected7) {
                str += weidacheng7.getText().toString();
                str += ",";
            }
            if (typeTwoSelected8) {
                str += weidacheng8.getText().toString();
                str += ",";
            }
            // The typed reason goes last. Option 1 with text X plus the reason "late" gives
            // "X,late" after trimming.
            if (!reason.isEmpty()) {
                str += reason;
                str += ",";
            }
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        // The loading indicator stays up until onFinish of the request.
        showLoadingDialog();
        ApiClient.submitFeedback(worker.id, feedbackType, str, new com.jaldeto.hire.bean.response.BaseResponse(),
                new ApiCallback.ResultCallback<com.jaldeto.hire.bean.response.BaseResponse>() {

                    @Override
                    public void onSuccess(com.jaldeto.hire.bean.response.BaseResponse baseResponse) {

                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                        ToastUtils.show("感谢您的反馈");
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 接单弹框 自定义居中的dialog
     */
    private void showWaitConfirmDialog() {
        // Built and configured only once; later calls reuse it, including the close-button
        // listener.
        if (waitConfirmDialog == null) {
            waitConfirmDialog = new BottomDialog(context, R.layout.dialog_wait_confirm);
            waitConfirmDialog.setGravity(Gravity.CENTER);
            waitConfirmDialog.setAnimationStyle(R.style.CenterDialog_Animation);
            // The two size values are passed to BottomDialog.setSize as given.
            waitConfirmDialog.setSize(0.7, 0.4);
            waitConfirmDialog.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitConfirmDialog.dismiss();
                }
            });
        }
        // Prevents calling show on a dialog that is already visible.
        if (waitConfirmDialog != null && !waitConfirmDialog.isShowing()) {
            waitConfirmDialog.show();
        }
    }

    /**
     * 拨打电话弹框
     */
    private void showCallDialog() {
        // Without a worker or phone number, a "no contact info" toast is shown instead of a
        // dialog.
        if (worker != null && !TextUtils.isEmpty(worker.phone)) {
            String phone = worker.phone;
            // While a dialog exists (is still open), nothing new is created or shown, so repeated
            // triggers do not stack dialogs.
            if (callDialog == null) {
                // The dialog shows the formatted number, but the raw number is what gets dialled.
                callDialog = new ConfirmDialog(context, "拨打电话", StringUtils2.formatPhone(phone));
                callDialog.setPositiveButton("拨打", new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        // Set before dialling so that when the activity resumes after the dialer,
                        // onResume opens the feedback sheet.
                        awaitingFeedback = true;
                        StringUtils2.dial(HireDetailActivity.this, phone);
                        callDialog.dismiss();
                        // Cleared so the next call attempt can build a new dialog.
                        callDialog = null;
                    }
                });
                callDialog.setNegativeListener(new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        callDialog.dismiss();
                        callDialog = null;
                    }
                });
                callDialog.show();
            }
        } else {
            ToastUtils.show("暂无联系方式");
        }
    }

    /**
     * 收藏
     */
    private void collectWorker() {
        // Sends the favourite request with the listing and poster ids. Only a response whose code
        // equals SUCCESS sets collect_flag and switches the icon and text colour to the selected
        // style.
        if (worker != null) {
            showLoadingDialog();
            ApiClient.collect("1", worker.id, worker.user_id, new com.jaldeto.hire.bean.response.BaseResponse(),
                    new ApiCallback.ResultCallback<com.jaldeto.hire.bean.response.BaseResponse>() {

                        @Override
                        public void onSuccess(com.jaldeto.hire.bean.response.BaseResponse baseResponse) {
                            if (baseResponse != null && baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                                ToastUtils.show("收藏成功");
                                worker.collect_flag = true;
                                tv_collection.setDrawableImage(R.mipmap.collection_selected_icon);
                                tv_collection.setTextColor(getResources().getColor(R.color.brown_ff));
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // Mirror of collectWorker: only a SUCCESS code clears collect_flag and restores the
        // unselected icon and grey text.
        if (worker != null) {
            showLoadingDialog();
            ApiClient.cancelCollect("1", worker.id, new com.jaldeto.hire.bean.response.BaseResponse(),
                    new ApiCallback.ResultCallback<com.jaldeto.hire.bean.response.BaseResponse>() {

                        @Override
                        public void onSuccess(com.jaldeto.hire.bean.response.BaseResponse baseResponse) {
                            if (baseResponse != null && baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                                ToastUtils.show("取消收藏");
                                worker.collect_flag = false;
                                tv_collection.setDrawableImage(R.mipmap.collection_icon);
                                tv_collection.setTextColor(getResources().getColor(R.color.gray_66));
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 获取招聘详情
     */
    private void loadWorkerDetail() {
        // Fetches the full listing by id and poster id. On error code 10010 it sends the user to
        // login; a non-null result replaces worker and rebinds the page, while a null one keeps
        // the intent copy.
        if (worker != null) {
            showLoadingDialog();
            ApiClient.getHireDetail(worker.id, worker.user_id, "1", new HireWorker(),
                    new ApiCallback.ResultCallback<HireWorker>() {
                        @Override
                        public void onError(ApiError error) {
                            // The base error handling runs first, then the code-specific redirect.
                            super.onError(error);
                            if (error.code == 10010) {
                                ActivityRefresher.toLogin(context);
                            }
                        }

                        @Override
                        public void onSuccess(HireWorker hireWorker) {
                            if (hireWorker != null) {
                                worker = hireWorker;
                                bindData();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 绑定数据
     */
    private void bindData() {
        // Fills every view from worker; it can run twice, once with the intent copy and once with
        // the server copy.
        if (worker != null) {
            // On the user's own listing, the bottom action bar is hidden and the title bar's right
            // side is set with setRightShow(2).
            if (UserManager.isSelf(context, worker.user_id)) {
                ll_bottom.setVisibility(View.GONE);
                mTitleBar.setRightShow(2);
            }
            ImageLoader.getInstance().load(context, worker.head_url, iv_head);
            // is_vip 0 hides the VIP badge; any other value shows it.
            if (worker.is_vip == 0) {
                iv_vip_sign.setVisibility(View.GONE);
            } else {
                iv_vip_sign.setVisibility(View.VISIBLE);
            }
            // UserManager decides how the name and real-name badge are shown from is_real, name
            // and phone.
            UserManager.showNameAndRealSign(iv_real_name, tv_name, worker.is_real, worker.name, worker.phone);
            if (!StringUtils2.isEmpty(worker.time)) {
                // time is a numeric string, parsed to long and formatted by DateUtils.formatTime;
                // an empty value leaves the previous text.
                tv_time.setText(DateUtils.formatTime(Long.valueOf(worker.time)));
            }
            // distance is shown as given with a "km" suffix; no rounding happens here.
            tv_distance.setText(worker.distance + "km");
            tv_job.setText(worker.skillName);
            tv_address.setText(worker.address);
            int planType = worker.mode;
            // mode 1 shows the price per day, 2 shows the project-contract text and 3 shows the
            // negotiable text. Any other value leaves tv_price as it was.
            if (planType == 1) {
                tv_price.setText(worker.price + "元/天");
            } else if (planType == 2) {
                tv_price.setText("项目包工");
            } else if (planType == 3) {
                tv_price.setText("面议");
            }

            tv_day_num.setText(worker.length + "天工期");
            tv_worker_num.setText("队伍人数" + worker.num + "人");
            String year = "";
            // An empty year or "0" shows "<1". For example, year "3" reads as three years of
            // experience, while "0" reads as under one year.
            if (StringUtils2.isEmpty(worker.year) || worker.year.equals("0")) {
                year = "<1";
            } else {
                year = worker.year;
            }
            tv_work_experience.setText("工作经验" + year + "年");
            tv_desc.setText(worker.text);
            // Uses the same icon and colour resources as the favourite callbacks, so the state
            // looks the same whichever path set it.
            if (worker.collect_flag) {
                tv_collection.setDrawableImage(R.mipmap.collection_selected_icon);
                tv_collection.setTextColor(getResources().getColor(R.color.brown_ff));
            } else {
                tv_collection.setDrawableImage(R.mipmap.collection_icon);
                tv_collection.setTextColor(getResources().getColor(R.color.gray_66));
            }
        }
    }

    /**
     * 电话
     */
    private void callPhone() {
        // Asks the server for the contact before any dialog opens. No loading indicator is shown
        // for this request, and onFinish does nothing.
        if (worker != null) {
            ApiClient.requestContact(worker.id, worker.user_id, 0, new com.jaldeto.hire.bean.response.BaseResponse(),
                    new ApiCallback.ResultCallback<com.jaldeto.hire.bean.response.BaseResponse>() {

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            // Error code 10010 sends the user to the login flow, as in
                            // loadWorkerDetail.
                            if (error.code == 10010) {
                                ActivityRefresher.toLogin(context);
                            }
                        }

                        @Override
                        public void onSuccess(com.jaldeto.hire.bean.response.BaseResponse baseResponse) {
                            if (baseResponse != null && baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                                // The call dialog and the profile unlock both depend on a SUCCESS
                                // code in the response.
                                showCallDialog();
                                callSucceeded = true;
                            }
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    /**
     * 接单
     */
    private void grabOrder() {
        // Reached both by tapping tv_order and by completing the slide. When the user is not
        // logged in, the method returns without touching the seek bar.
        if (UserManager.isLogin()) {
            if (UserManager.getUser(context) != null) {
                takeOrder("1");
            } else {
                mSeekBar.setStop(true);
                // sendEmptyMessage takes a message what value, not a delay, so the handler resets
                // the seek bar as soon as the message is dispatched.
                handler.sendEmptyMessage(2000);
            }
        }
    }

    /**
     * 重置seekbar
     */
    private void resetSeekBar() {
        // Restores the idle slide label and moves the seek bar back to its start.
        tv_seek.setText("右滑接单");
        mSeekBar.reset();
    }

    /**
     * 滑动监听
     */
    private void initSlideListener() {
        // Sliding updates the label, cancelling resets the bar, and finishing the slide calls
        // grabOrder.
        mSeekBar.setOnSlidingListener(new SlideNoClickSeekBar.SlidingListener() {
            @Override
            public void onSliding() {
                tv_seek.setText("滑动接单中");
            }

            @Override
            public void onCancel() {
                resetSeekBar();
            }

            @Override
            public void onSuccess() {
                grabOrder();
            }
        });
    }

    /**
     * @param grabTheOrder 1接单
     */
    private void takeOrder(String grabTheOrder) {
        // Sends the take-order request for this listing. On success, tv_order is disabled and the
        // wait-confirm dialog opens; on any failure, the seek bar is reset.
        if (worker != null) {
            showLoadingDialog();
            ApiClient.takeOrder(worker.id, worker.user_id, "1", grabTheOrder,
                    new com.jaldeto.hire.bean.response.BaseResponse(),
                    new ApiCallback.ResultCallback<com.jaldeto.hire.bean.response.BaseResponse>() {
                        @Override
                        public void onError(ApiError error) {
                            // This onError resets the seek bar and handles code 30007 through
                            // ActivityRefresher.handleOrderLimit, without calling super.onError.
                            resetSeekBar();
                            if (error.code == 30007) {
                                ActivityRefresher.handleOrderLimit(context);
                            }
                        }

                        @Override
                        public void onSuccess(com.jaldeto.hire.bean.response.BaseResponse baseResponse) {
                            if (baseResponse != null && baseResponse.code == ApiCode.SuccessCode.SUCCESS) {
                                // The seek bar is not reset on success, so it keeps the success
                                // label.
                                tv_seek.setText("接单成功");
                                tv_order.setBackgroundResource(R.drawable.bg_liji_qiangdan_disable);
                                tv_order.setTextColor(Color.parseColor("#666666"));
                                tv_order.setEnabled(false);
                                showWaitConfirmDialog();
                            } else {
                                resetSeekBar();
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    // 选择已达成
    public static void selectFeedbackTypeOne(HireDetailActivity activity, View feedbackBox, ImageView typeOneIcon, ImageView typeTwoIcon,
            View typeOneBox, View typeTwoBox, View v) {
        // Static entry point that forwards to the private selectFeedbackType1 of the given
        // activity, so code outside this class can switch the sheet to type 1.
        activity.selectFeedbackType1(feedbackBox, typeOneIcon, typeTwoIcon, typeOneBox, typeTwoBox, v);
    }

}

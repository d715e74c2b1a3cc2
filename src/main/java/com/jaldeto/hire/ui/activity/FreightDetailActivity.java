/*
 * Shows one freight posting (a HireWorker passed in the intent). From it the viewer can collect
 * it, call the poster, open the poster's profile, open either address on a map, share it, or take
 * the order by sliding a seek bar. The intent copy is drawn first, then loadDetail fetches the
 * server copy, which replaces hireWorker and is redrawn by fillViews. Most actions read the shared
 * hireWorker field and do nothing when it is null. Taking the order needs a real-name-verified
 * user. A success, or error code 30007, shows a waiting dialog; other outcomes reset the slider.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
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
import com.jaldeto.hire.bean.response.BaseResponse;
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
import model.UserInfo;

import common.ApiCode;
import common.Constants;
import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

public class FreightDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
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
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_send_address)
    TextView tv_send_address;
    @BindView(R.id.tv_receive_address)
    TextView tv_receive_address;
    @BindView(R.id.seekBar)
    SlideNoClickSeekBar mSeekBar;
    @BindView(R.id.tv_seek)
    TextView tv_seek;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_collection)
    DrawableTextView tv_collection;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_success)
    TextView tv_success;

    /**
     * Created on the first showWaitDialog call and reused afterwards.
     */
    private BottomDialog waitDialog;

    /**
     * Set only after requestContact succeeds. Until then tapping the avatar does nothing, and
     * nothing resets it while this screen is open.
     */
    private boolean contactAllowed = false;

    /**
     * Starts as the intent's copy and is replaced by the server copy in loadDetail. The collect
     * calls also flip its collect_flag locally.
     */
    private HireWorker hireWorker;

    /**
     * Asks for confirmation, showing the formatted number, and dials only when the positive button
     * is pressed. Nothing happens without a posting or with an empty phone.
     */
    private void callPhone() {
        if (hireWorker != null && !TextUtils.isEmpty(hireWorker.phone)) {
            ConfirmDialog dialog = new ConfirmDialog(context, "拨打电话", StringUtils2.formatPhone(hireWorker.phone));
            dialog.setPositiveButton("拨打", new TitleBarClickListener() {
                @Override
                protected void onViewClick(View v) {
                    StringUtils2.dial(FreightDetailActivity.this, hireWorker.phone);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the collect request with "2" as the first argument, the same value the other calls
     * here pass. On a success code it sets collect_flag and the collected icon and colour used by
     * fillViews, so the next tap goes to cancelCollect.
     */
    private void collectFreight() {
        if (hireWorker != null) {
            showLoadingDialog();
            ApiClient.collect("2", hireWorker.id, hireWorker.user_id, new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                                ToastUtils.show("收藏成功");
                                hireWorker.collect_flag = true;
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
     * Mirror of collectFreight. On a success code it clears collect_flag and restores the
     * uncollected icon and colour, so the next tap collects again.
     */
    private void cancelCollect() {
        if (hireWorker != null) {
            showLoadingDialog();
            ApiClient.cancelCollect("2", hireWorker.id, new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                                ToastUtils.show("取消收藏");
                                hireWorker.collect_flag = false;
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
     * Refetches the posting by id and user_id. A non-null result replaces hireWorker and redraws
     * the views; a null result keeps the intent copy. Error code 10010 sends the user to the login
     * screen. It needs hireWorker from the intent, which is why it runs last in initView.
     */
    private void loadDetail() {
        if (hireWorker != null) {
            showLoadingDialog();
            ApiClient.getHireDetail(hireWorker.id, hireWorker.user_id, "2", new HireWorker(),
                    new ApiCallback.ResultCallback<HireWorker>() {
                        @Override
                        public void onSuccess(HireWorker tData) {
                            if (tData != null) {
                                hireWorker = tData;
                                fillViews();
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            if (error.code == 10010) {
                                ActivityRefresher.toLogin(context);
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
     * Sends the take-order request. Only a success code relabels the slider and shows the waiting
     * dialog. Any other code or error resets the slider, and error 30007 still shows the waiting
     * dialog after that reset.
     */
    private void acceptOrder() {
        if (hireWorker != null) {
            showLoadingDialog();
            ApiClient.takeOrder(hireWorker.id, hireWorker.user_id, "2", "", new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                                tv_seek.setText("接单成功");
                                showWaitDialog();
                            } else {
                                resetSeekBar();
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            resetSeekBar();
                            if (error.code == 30007) {
                                showWaitDialog();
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
     * Asks the server for permission to contact the poster. A success code opens the call dialog
     * and unlocks the avatar tap. Unlike the other requests here it shows no loading dialog, and
     * its onFinish does nothing.
     */
    private void requestContact() {
        if (hireWorker != null) {
            ApiClient.requestContact(hireWorker.user_id, 0, new BaseResponse(),
                    new ApiCallback.ResultCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                                callPhone();
                                contactAllowed = true;
                            }
                        }

                        @Override
                        public void onError(ApiError error) {
                            super.onError(error);
                            if (error.code == 10010) {
                                ActivityRefresher.toLogin(context);
                            }
                        }

                        @Override
                        public void onFinish() {
                        }
                    });
        }
    }

    /**
     * Reached both from the tv_order tap, which checks login first, and from a completed slide,
     * which does not. With is_real equal to 1 the order is sent and the slider is disabled against
     * a second slide. Otherwise the user is sent to real-name verification and the slider is
     * stopped.
     */
    private void checkRealNameAndAccept() {
        UserInfo info = UserManager.getUser(context);
        if (info != null && info.is_real == 1) {
            acceptOrder();
            mSeekBar.setEnabled(false);
        } else {
            ActivityRefresher.toRealNameAuth(context);
            mSeekBar.setStop(true);
        }
    }

    /**
     * Restores the slider prompt and position. It is used when a slide is cancelled and when
     * taking the order fails.
     */
    private void resetSeekBar() {
        tv_seek.setText("右滑接单");
        mSeekBar.reset();
    }

    private void fillViews() {
        if (hireWorker != null) {
            // On one's own posting the bottom action bar is hidden and the title bar's right side
            // is set with setRightShow(2).
            if (UserManager.isSelf(context, hireWorker.user_id)) {
                ll_bottom.setVisibility(View.GONE);
                mTitleBar.setRightShow(2);
            }

            ImageLoader.getInstance().load(context, hireWorker.head_url, iv_head);
            if (hireWorker.is_vip == 0) {
                iv_vip_sign.setVisibility(View.GONE);
            } else {
                iv_vip_sign.setVisibility(View.VISIBLE);
            }
            UserManager.showNameAndRealSign(iv_real_name, tv_name, hireWorker.is_real, hireWorker.name, hireWorker.phone);
            // time is held as a string and parsed with Long.valueOf, so a non-empty value must be
            // numeric.
            if (!StringUtils2.isEmpty(hireWorker.time)) {
                tv_time.setText(DateUtils.formatTime(Long.valueOf(hireWorker.time)));
            }
            tv_car.setText(hireWorker.skillName);
            tv_distance.setText(hireWorker.distance + "km");
            tv_send_address.setText(hireWorker.address);
            tv_receive_address.setText(hireWorker.address_end);
            tv_price.setText(hireWorker.price + "元");
            tv_desc.setText(hireWorker.text);

            // Uses the same icon and colour pairs as the collect callbacks, so any redraw matches
            // collect_flag.
            if (hireWorker.collect_flag) {
                tv_collection.setDrawableImage(R.mipmap.collection_selected_icon);
                tv_collection.setTextColor(getResources().getColor(R.color.brown_ff));
            } else {
                tv_collection.setDrawableImage(R.mipmap.collection_icon);
                tv_collection.setTextColor(getResources().getColor(R.color.gray_66));
            }
        }
    }

    private void showWaitDialog() {
        // The close button is wired only once, when the dialog is first built.
        if (waitDialog == null) {
            waitDialog = new BottomDialog(context, R.layout.dialog_wait_confirm);
            waitDialog.setGravity(Gravity.CENTER);
            waitDialog.setAnimationStyle(R.style.CenterDialog_Animation);
            waitDialog.setSize(0.7, 0.4);
            waitDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    waitDialog.dismiss();
                }
            });
        }
        // The isShowing check keeps repeated calls from the success and error paths from showing
        // it twice.
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    @OnClick({R.id.iv_send_address, R.id.iv_receive_address, R.id.tv_charge_standard, R.id.iv_phone, R.id.iv_head, R.id.tv_collection, R.id.tv_order})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collection:
                // Collected postings are uncollected. Anything else, including a null hireWorker,
                // goes to collectFreight, which itself ignores null.
                if (hireWorker != null && hireWorker.collect_flag) {
                    cancelCollect();

                } else {
                    collectFreight();

                }
                break;
            case R.id.iv_head:
                if (hireWorker != null) {
                    // The profile opens only after a successful contact request on this screen.
                    if (contactAllowed) {
                        startActivity(new Intent(context, UserInfoActivity.class)
                                .putExtra("userId", hireWorker.user_id));
                    }

                }
                break;
            case R.id.iv_phone:
                requestContact();
                break;
            case R.id.tv_order:
                if (UserManager.isLogin()) {
                    checkRealNameAndAccept();
                }
                break;
            case R.id.tv_charge_standard:
                startActivity(new Intent(context, ChargeStandardActivity.class));
                break;
            case R.id.iv_send_address:
                // The coordinates are strings, and both must be non-empty before they are parsed
                // into a LatLng for the map screen; otherwise a toast is shown. A non-empty value
                // must be numeric for Double.valueOf.
                if (hireWorker != null && !StringUtils2.isEmpty(hireWorker.latitude) && !StringUtils2.isEmpty(hireWorker.longitude)) {
                    LatLng latLng = new LatLng(Double.valueOf(hireWorker.latitude), Double.valueOf(hireWorker.longitude));
                    startActivity(new Intent(context, MapViewActivity.class)
                            .putExtra("intent_latlng", latLng)
                            .putExtra("intent_address", hireWorker.address));
                } else {
                    ToastUtils.show("位置信息错误");
                }
                break;
            case R.id.iv_receive_address:
                if (hireWorker != null && !StringUtils2.isEmpty(hireWorker.latitude_end) && !StringUtils2.isEmpty(hireWorker.longitude_end)) {
                    LatLng latLng = new LatLng(Double.valueOf(hireWorker.latitude_end), Double.valueOf(hireWorker.longitude_end));
                    startActivity(new Intent(context, MapViewActivity.class)
                            .putExtra("intent_latlng", latLng)
                            .putExtra("intent_address", hireWorker.address_end));
                } else {
                    ToastUtils.show("位置信息错误");
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        // Shares the posting using Constants.TYPE_FREIGHT, the poster's user_id and the posting
        // id, once a posting is present.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                if (hireWorker != null) {
                    ShareDialog dialog = new ShareDialog();
                    dialog.setType(Constants.TYPE_FREIGHT);
                    dialog.setUserId(hireWorker.user_id);
                    dialog.setTargetId(hireWorker.id);
                    dialog.show(context);
                }

            }
        });
    }

    @Override
    protected void initView() {
        super.initView();

        String tips = getResources().getString(R.string.freight_tips);
        SpannableString ss = new SpannableString(tips);
        // Colours the first five characters of the tips string, so that resource must be at least
        // five characters long for setSpan to accept the range.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_f3)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_tips.setText(ss);
        // A missing extra leaves hireWorker null. fillViews and loadDetail then both skip, and the
        // detail views stay empty.
        hireWorker = (HireWorker) getIntent().getSerializableExtra("HireWorkerBean");
        fillViews();

        // An orderId that is non-empty and not "0" marks an existing order: the order block shows
        // and the bottom action bar hides. This check runs only on the intent copy and is not
        // repeated after loadDetail.
        if (hireWorker != null && !StringUtils2.isEmpty(hireWorker.orderId) && !hireWorker.orderId.equals("0")) {
            ll_order.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            if (!StringUtils2.isEmpty(hireWorker.orderTime)) {
                // orderTime is parsed with Long.valueOf, so it must be numeric when non-empty.
                tv_order_time.setText(DateUtils.formatDateTime(Long.valueOf(hireWorker.orderTime)));
            }
            tv_order_number.setText("订单号：" + hireWorker.orderNum);
        }
        setupSeekBar();

        loadDetail();
    }

    /**
     * While the slider is dragged its label changes. A cancelled slide resets the slider. A
     * completed slide runs the same real-name check as tapping tv_order, without that tap's login
     * check.
     */
    private void setupSeekBar() {
        mSeekBar.setOnSlidingListener(new SlideNoClickSeekBar.SlidingListener() {
            @Override
            public void onSliding() {
                tv_seek.setText("滑动雇佣中");
            }

            @Override
            public void onCancel() {
                resetSeekBar();
            }

            @Override
            public void onSuccess() {
                checkRealNameAndAccept();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_freight_detail;
    }
}

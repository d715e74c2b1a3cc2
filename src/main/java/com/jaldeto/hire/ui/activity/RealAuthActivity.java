/*
 * Collects identity-card details for real-name verification: front and back photos, name, card
 * number, address and expiry date. Photo picks come back through onActivityResult as compressed
 * local paths. On submit, checkInput validates the form and copies the text fields into name,
 * cardId and cardAddress. Both images are then uploaded, and only when two URLs return does
 * submitAuth send the request. With the isShow extra the screen shows the stored user's data
 * read-only; with isGuide it forms a step that continues to SetDistanceActivity.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.DatePickerDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.DateUtils;
import utils.ImagePicker;
import utils.ImageUploader;
import utils.StringUtils2;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import image.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.UserInfo;

import common.ApiCode;
import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;

public class RealAuthActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.iv_card_front)
    ImageView iv_card_front;
    @BindView(R.id.iv_card_back)
    ImageView iv_card_back;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_card_id)
    EditText et_card_id;
    @BindView(R.id.et_card_address)
    EditText et_card_address;
    @BindView(R.id.tv_card_time)
    TextView tv_card_time;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.ll_card_time)
    LinearLayout ll_card_time;

    private DatePickerDialog timePicker;
    /**
     * Only element 0 of frontPaths and backPaths is displayed and uploaded; each new pick clears
     * the earlier one.
     */
    private List<String> frontPaths = new ArrayList<>();
    private List<String> backPaths = new ArrayList<>();
    /**
     * submitAuth reads index 0 as the front image and index 1 as the back, matching the order the
     * paths were queued for upload.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private String name;
    private String cardId;
    private String cardAddress;
    private String cardTime;
    private boolean isGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_auth;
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
        // The right title action does something only in guide mode, where it moves on to
        // SetDistanceActivity without submitting.
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                if(isGuide){
                    startActivity(new Intent(context,SetDistanceActivity.class).putExtra("isGuide", true));
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        isGuide = getIntent().getBooleanExtra("isGuide", false);
        if (isGuide) {
            mTitleBar.setLeftShow(0);
            mTitleBar.setRightShow(2);
        }
        boolean isShow = getIntent().getBooleanExtra("isShow", false);
        if (isShow) {
            // If no user is stored, the form stays editable and the submit button stays visible
            // even in show mode.
            UserInfo userInfo = UserManager.getUser(context);
            if (userInfo != null) {
                ImageLoader.getInstance().displayImage(context, userInfo.idcard_up_saveaddress, iv_card_front);
                ImageLoader.getInstance().displayImage(context, userInfo.idcard_down_saveaddress, iv_card_back);
                et_name.setText(userInfo.real_name);
                et_card_id.setText(userInfo.idcard_num);
                et_card_address.setText(userInfo.idcard_address);
                if(!StringUtils2.isEmpty(userInfo.idcard_expire)){
                    // idcard_expire is parsed as a millisecond timestamp before formatting, the
                    // same form submitAuth sends.
                    tv_card_time.setText(DateUtils.formatDate(Long.valueOf(userInfo.idcard_expire)));
                }
                // Disabling the inputs, the photo and date views and hiding submit turns the
                // screen into a view-only display.
                et_card_id.setEnabled(false);
                et_card_address.setEnabled(false);
                et_name.setEnabled(false);
                iv_card_front.setClickable(false);
                iv_card_back.setClickable(false);
                ll_card_time.setClickable(false);
                tv_submit.setVisibility(View.GONE);
            }
        }

        String tips = getString(R.string.auth_tip);
        // Colors the span of the tip text from index 0 to 5 with brown_ff.
        StringUtils2.highlight(tv_tips, tips, 0, 5, getResources().getColor(R.color.brown_ff));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 201 and 202 are the request codes OnClick passes to ImagePicker for the front and
            // back photos.
            if (requestCode == 201) {
                frontPaths.clear();
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    frontPaths.add(list.get(i).getCompressPath());
                }
                // Shows the first selected image; the result list is expected to hold at least one
                // path here.
                ImageLoader.getInstance().displayImage(context, frontPaths.get(0), iv_card_front);
            } else if (requestCode == 202) {
                backPaths.clear();
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < list.size(); i++) {
                    backPaths.add(list.get(i).getCompressPath());
                }
                ImageLoader.getInstance().displayImage(context, backPaths.get(0), iv_card_back);
            }


        }
    }

    @OnClick({R.id.iv_card_front, R.id.iv_card_back, R.id.tv_submit, R.id.ll_card_time})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // When not logged in, submit returns without any message.
                if (!UserManager.isLogin())
                    return;
                // checkInput must pass first: it fills name, cardId and cardAddress and ensures
                // both path lists have an element for get(0).
                if (checkInput()) {
                    showLoadingDialog();
                    List<String> urls = new ArrayList<>();
                    urls.add(frontPaths.get(0));
                    urls.add(backPaths.get(0));
                    // The front path is queued before the back. Any result other than exactly two
                    // URLs hides the loader and shows an upload-failure toast.
                    ImageUploader.uploadImages(urls, new UploadCallback() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            uploadedUrls = urls;
                            if (uploadedUrls != null && uploadedUrls.size() == 2) {
                                submitAuth();
                            } else {
                                dismissLoadingDialog();
                                ToastUtils.show("图片上传失败");
                            }
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }

                    });

                }
                break;
            case R.id.iv_card_front:
                ImagePicker.pickImage(this, 201);
                break;
            case R.id.iv_card_back:
                ImagePicker.pickImage(this, 202);
                break;
            case R.id.ll_card_time:
                showTimePicker();
                break;
        }
    }

    /**
     * 提交认证
     */
    private void submitAuth() {
        // The loading dialog is shown again for the API request; this call's own onFinish
        // dismisses it.
        showLoadingDialog();
        // The picked expiry text is converted to milliseconds, the form initView later parses from
        // idcard_expire.
        String idCardTime = String.valueOf(DateUtils.toMillis(cardTime));
        ApiClient.submitRealAuth(uploadedUrls.get(0), uploadedUrls.get(1), name, cardId, cardAddress, idCardTime,new UserInfo(), new ApiCallback.ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // Only a SUCCESS code saves the returned user and closes with RESULT_OK. Any other
                // response leaves the screen open with the input intact.
                if (userInfo != null && userInfo.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("提交成功,等待平台审核！");
                    UserManager.saveUser(context, userInfo);
                    // In guide mode the next step is started before finish, so the flow moves
                    // forward without returning here.
                    if(isGuide){
                        startActivity(new Intent(context, SetDistanceActivity.class).putExtra("isGuide",true));
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast naming it: front
     * photo, back photo, name, card number presence then format, address, expiry.
     */
    private boolean checkInput() {
        if (frontPaths == null || frontPaths.size() == 0) {
            ToastUtils.show("请上传身份证正面照片");
            return false;
        }
        if (backPaths == null || backPaths.size() == 0) {
            ToastUtils.show("请上传身份证反面照片");
            return false;
        }
        // Values are captured here rather than in submitAuth, so submitAuth depends on this check
        // having just passed.
        name = et_name.getText().toString();
        if (StringUtils2.isEmpty(name)) {
            ToastUtils.show("请填写真实姓名");
            return false;
        }
        cardId = et_card_id.getText().toString();
        if (StringUtils2.isEmpty(cardId)) {
            ToastUtils.show("请填写身份证号码");
            return false;
        }
        if (!StringUtils2.isIdCard(cardId)) {
            ToastUtils.show("身份证号码错误");
            return false;
        }
        cardAddress = et_card_address.getText().toString();
        if (StringUtils2.isEmpty(cardAddress)) {
            ToastUtils.show("请填写身份证地址");
            return false;
        }

        // The expiry is taken from cardTime, not from tv_card_time.
        if (StringUtils2.isEmpty(cardTime)) {
            ToastUtils.show("请选择身份证到期时间");
            return false;
        }
        return true;
    }

    /**
     * The dialog is built once, so its bounds are fixed at the first open. cardTime is set only
     * when a date is picked, so checkInput fails until one is chosen.
     */
    private void showTimePicker() {
        if (timePicker == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long currentTimeMillis = new Date().getTime();
            String currentTime = formatter.format(new Date(currentTimeMillis));

            int currentYear = DateUtils.getYear(currentTimeMillis);
            // The upper bound is built as year plus 100 and the current month, with no day. For
            // year Y and month M it reads "(Y+100)-M", with the month unpadded as DateUtils
            // returns it.
            int maxYear = currentYear + 100;
            int currentMonth = DateUtils.getMonth(currentTimeMillis);
            String maxDate = maxYear + "-" + currentMonth;

            // The dialog allows dates from 1970-01-01 up to maxDate. Its callback stores the
            // picked text in cardTime and shows it in tv_card_time.
            timePicker = new DatePickerDialog(context, "选择时间",
                    new DatePickerDialog.OnDateSelectedListener() {
                        @Override
                        public void onDateSelected(String date) {
                            cardTime = date;
                            tv_card_time.setText(date);
                        }
                    }, "1970-01-01", maxDate);
        }
        // Preselects the last chosen date, or today when none has been chosen.
        String shownTime = cardTime;
        if (TextUtils.isEmpty(shownTime)) {
            shownTime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        }
        timePicker.show(shownTime);
    }

}

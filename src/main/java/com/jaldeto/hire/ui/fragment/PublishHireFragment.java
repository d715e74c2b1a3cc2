/*
 * Collects a hiring post (a two-level work type, a start date, a map location, a pay mode with an
 * optional daily amount, a phone number and a description) and sends it with
 * ApiClient.publishHire. The work type and location come back through onActivityResult under
 * request codes 100 and 101. The date and pay mode come from in-place dialogs. Each choice is
 * stored in a field that publish() later reads. publish() checks those fields in a fixed order and
 * stops at the first gap with a toast; otherwise it shows a loading dialog and finishes the host
 * activity when the server returns a non-null result.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dialog.DatePickerDialog;
import dialog.OptionPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.jaldeto.hire.R;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.ui.activity.ChooseSkillsActivity;
import com.jaldeto.hire.ui.activity.MapPointActivity;

import utils.DateUtils;
import utils.ToastUtils;
import utils.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import base.BaseFragment;

import model.UserInfo;
import model.WorkType;

import common.UserManager;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 发布招工信息
 */
public class PublishHireFragment extends BaseFragment {

    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_money_day)
    TextView tv_money_day;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;


    /**
     * Both levels are set together from the chooser result, and publish requires both, but only
     * workTypeTwo's id is sent to the server.
     */
    private WorkType workTypeOne, workTypeTwo;

    /**
     * Created on the first open and reused afterwards, so the range and listener fixed at creation
     * stay in force.
     */
    private DatePickerDialog datePicker;
    /**
     * Holds the text shown in tv_date; it is seeded with today's date on the first picker open and
     * converted to milliseconds only at publish.
     */
    private String date;//工作时间
    /**
     * Location picked in MapPointActivity; its snippet (or its title when the snippet is blank)
     * becomes the address text, and its LatLonPoint supplies the coordinates.
     */
    private PoiItem poiItem;
    /**
     * Starting at 3 means a user who never opens the pay picker publishes without an amount and
     * skips the amount check.
     */
    private int moneyType = 3;// 1：元/天, 2：项目包工, 3:面议


    /**
     * One handler serves five clickable views and routes each id to a chooser activity, a dialog
     * or publish.
     */
    @OnClick({R.id.ll_work_type, R.id.ll_date, R.id.ll_address, R.id.ll_money, R.id.tv_publish})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_work_type://工种
                // Request code 100 must match the work-type branch in onActivityResult.
                startActivityForResult(new Intent(context, ChooseSkillsActivity.class), 100);
                break;
            case R.id.ll_date://开工日期
                showDatePicker();
                break;
            case R.id.ll_address://开作地点
                // Request code 101 must match the location branch in onActivityResult.
                startActivityForResult(new Intent(context, MapPointActivity.class), 101);
                break;
            case R.id.ll_money://工价
                OptionPicker optionPicker = new OptionPicker(context, new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, String option) {
                        // Picker positions are zero-based while moneyType is one-based, so the
                        // first item (position 0) stores 1, the second stores 2 and the third
                        // stores 3.
                        moneyType = position + 1;
                        tv_money.setText(option);
                        setGrayText(tv_money);
                        // Only the first mode takes a typed amount: the amount field and its unit
                        // label replace tv_money. Every other mode hides them and shows the chosen
                        // option text instead.
                        if (position == 0) {
                            //元/天
                            et_money.setVisibility(View.VISIBLE);
                            tv_money_day.setVisibility(View.VISIBLE);
                            tv_money.setVisibility(View.GONE);
                        } else {
                            et_money.setVisibility(View.GONE);
                            tv_money_day.setVisibility(View.GONE);
                            tv_money.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // The order of these items fixes the position-to-moneyType mapping used in the
                // listener above.
                List<String> items = new ArrayList<>();
                items.add("元/天");
                items.add("项目包工");
                items.add("面议");
                optionPicker.setData(items);
                optionPicker.show();
                break;
            case R.id.tv_publish://发布
                publish();
                break;
        }
    }

    private void showDatePicker() {
        if (datePicker == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            // A single timestamp feeds both ends of the range so they describe the same instant.
            long currentTimeMillis = new Date().getTime();
            String startDate = sdf.format(new Date(currentTimeMillis));
            // Built as the month value plus one, a dash and the day, with no year; for example, a
            // month value of 4 and a day of 9 give "5-9".
            String endDate = (DateUtils.getMonth(currentTimeMillis) + 1) + "-" + DateUtils.getDay(currentTimeMillis);
            // Seeding only when empty lets the dialog open on today the first time and on the
            // user's last choice afterwards.
            if (TextUtils.isEmpty(date)) {
                date = startDate;
            }

            datePicker = new DatePickerDialog(context, "选择时间", new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String dateStr) {
                    date = dateStr;
                    tv_date.setText(date);
                    setGrayText(tv_date);
                }
            }, startDate, endDate);
        }
        // Runs on every open, including reuse, and preselects the current value of date.
        datePicker.show(date);
    }

    private void publish() {
        // Checks run in this order: work type, date, location, amount (per-day mode only), phone
        // presence then phone format, and description. The first failure shows a toast and returns
        // before any network call.
        if (workTypeOne == null || workTypeTwo == null) {
            ToastUtils.show("选择工种");
            return;
        }

        if (TextUtils.isEmpty(date)) {
            ToastUtils.show("选择开工时间");
            return;
        }

        if (poiItem == null) {
            ToastUtils.show("选择开作地点");
            return;
        }
        // Stays empty for modes 2 and 3, so an amount is sent only in per-day mode.
        String money = "";
        if (moneyType == 1) {
            money = et_money.getText().toString();
            if (TextUtils.isEmpty(money)) {
                ToastUtils.show("请输入金额");
                return;
            }
        }

        //联系电话
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入联系电话");
            return;
        } else if (!StringUtils2.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        //工作内容
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入工作描述");
            return;
        }

        String address;
        // Uses the same snippet-then-title choice as the address label in onActivityResult, so the
        // sent address matches what the user saw.
        if (!StringUtils2.isBlank(poiItem.getSnippet())) {
            address = poiItem.getSnippet();
        } else {
            address = poiItem.getTitle();
        }
        // Shown just before the request; onError is where it is dismissed.
        showLoadingDialog();
        // The date is sent as epoch milliseconds in text form, the coordinates are sent longitude
        // first and then latitude, and moneyType is sent as its number in text.
        ApiClient.publishHire("1", workTypeTwo.id, String.valueOf(DateUtils.toMillis(date)),
                address, String.valueOf(poiItem.getLatLonPoint().getLongitude()),
                String.valueOf(poiItem.getLatLonPoint().getLatitude()), String.valueOf(moneyType),
                "1", "0", "1", phone, content, null, money, new PublishResponse(), new ApiCallback.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result leaves the screen open with no message.
                        if (result != null) {
                            ToastUtils.show("发布成功");
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                        dismissLoadingDialog();
                    }
                });

    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // initData has an empty body; the phone field is then prefilled with truthMobile when the
        // stored user has one, and it stays editable.
        initData();

        UserInfo userInfo = UserManager.getUser(context);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.truthMobile)) {
            et_phone.setText(userInfo.truthMobile);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored, so earlier choices remain.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Both fields are overwritten from the same bundle, but the label changes only
                    // when both are present.
                    workTypeOne = (WorkType) data.getExtras().getSerializable("WorkTypeOne");
                    workTypeTwo = (WorkType) data.getExtras().getSerializable("WorkTypeTwo");
                    if (workTypeOne != null && workTypeTwo != null) {
                        tv_work_type.setText(workTypeOne.name + "-" + workTypeTwo.name);
                        setGrayText(tv_work_type);
                    }
                    break;
                case 101:
                    // Overwrites poiItem even when the result carries none, in which case publish
                    // asks for a location again.
                    poiItem = data.getParcelableExtra("PoiItem");
                    if (poiItem != null) {
                        //地点
                        if (!StringUtils2.isBlank(poiItem.getSnippet())) {
                            tv_address.setText(poiItem.getSnippet());
                        } else {
                            tv_address.setText(poiItem.getTitle());
                        }
                        setGrayText(tv_address);
                    }
                    break;
            }
        }
    }


    private void initData() {

    }

    /**
     * Recolors a label once it holds a user choice.
     */
    private void setGrayText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.gray_66));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_hire;
    }


    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

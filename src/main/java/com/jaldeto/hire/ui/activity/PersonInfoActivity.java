/*
 * Shows the signed-in user's profile, lets the user edit it, and sends the edits to the server.
 * Each row click either opens a picker in place or starts another activity with a request code.
 * onActivityResult stores what comes back in a pending field such as name, introduce, poiItem or
 * cardInfo and updates that row's label, while birthday, sex and workExperienceStr are set
 * directly by pickers and the radio group. onResume reloads the stored UserInfo through
 * UserManager and redraws it, and saveInfo posts all pending fields in one request; on success the
 * returned user is saved and drawn. The avatar takes its own path: picked image, file upload, then
 * updateAvatar with the first returned URL.
 */
package com.jaldeto.hire.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import dialog.DatePickerDialog;
import dialog.OptionPicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;

import utils.DateUtils;
import utils.ImagePicker;
import utils.ImageUploader;
import utils.StringUtils2;
import utils.ToastUtils;

import image.ImageLoader;

import common.ApiCode;
import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import model.CompanyBean;
import model.UserInfo;

public class PersonInfoActivity extends BaseActivity {
    //region      ***    视图区域    ***
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_introduce)
    TextView tv_introduce;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_certify)
    TextView tv_certify;
    @BindView(R.id.tv_card)
    TextView tv_card;
    @BindView(R.id.tv_work_experience)
    TextView tv_work_experience;
    @BindView(R.id.rg_sex)
    RadioGroup rg_sex;
    @BindView(R.id.rb_sex_man)
    RadioButton rb_sex_man;
    @BindView(R.id.rb_sex_woman)
    RadioButton rb_sex_woman;
    //endregion   *** 视图区域 ***

    private DatePickerDialog datePicker;
    /**
     * Place returned by the map screen (request 104); while null, saveInfo sends empty region and
     * address strings.
     */
    private PoiItem poiItem;
    /**
     * Picker position, kept so the next opening starts at the last choice; 0 is the "< 1年" entry.
     */
    private int workExperienceIndex = 0;
    /**
     * The position as a string for the save request, e.g. position 5 gives "5"; stays empty until
     * the picker is used.
     */
    private String workExperienceStr = "";
    /**
     * Date text from the picker in yyyy-MM-dd form; saveInfo turns it into an age.
     */
    private String birthday;

    /**
     * Last user loaded from UserManager or returned by the server; refreshView draws nothing while
     * it is null.
     */
    private UserInfo mUserInfo;

    /**
     * Pending edits: name and introduce come back from the edit screen (301, 302), and sex is "1"
     * or "0" from the radio group; saveInfo sends them as they stand.
     */
    private String name, sex, introduce;

    /**
     * Business card details; refreshView builds them from the user's company fields only while
     * this is null, so a card returned by the edit screen (303) survives later redraws.
     */
    private CompanyBean cardInfo;

    /**
     * Compressed paths of the picked images, refilled on each pick result.
     */
    private List<String> localPaths = new ArrayList<>();
    /**
     * URLs returned by the image upload; only the first is sent as the avatar.
     */
    private List<String> remoteUrls = new ArrayList<>();

    //region      *** View Listener 区域***

    // 选择出生日期
    private void showBirthdayPicker() {
        // The dialog is built once and reused, so its upper bound stays the date on which it was
        // first opened, with 1970-01-01 as the lower bound. An empty birthday is first set to
        // today's date so the picker has a value to open on.
        if (datePicker == null) {
            SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            long nowtime = new Date().getTime();
            Date date = new Date(nowtime);
            String now = dft.format(date);
            if (TextUtils.isEmpty(birthday)) {
                birthday = now;
            }
            datePicker = new DatePickerDialog(context, "选择时间", new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String dateStr) {
                    birthday = dateStr;
                    tv_birthday.setText(dateStr);
                }
            }, "1970-01-01", now);
        }
        // Preselects either the last picked date or the default set above.
        datePicker.show(birthday);

    }

    /**
     * Does nothing until a user is loaded. Card and place data that are missing are sent as empty
     * strings, and the loading dialog is closed in onFinish whatever the outcome.
     */
    private void saveInfo() {
        if (mUserInfo != null) {
            // A certified user (is_real 1) or a name that was never edited sends an empty name.
            if (name == null || mUserInfo.is_real == 1) name = "";
            // The age comes from the picked yyyy-MM-dd date through DateUtils.getAge; with no date
            // picked an empty string is sent.
            String ageStr = StringUtils2.isEmpty(birthday) ? "" : String.valueOf(DateUtils.getAge(birthday));

            String company = "";
            String jobs = "";
            String experience = "";
            if (cardInfo != null) {
                company = StringUtils2.isEmpty(cardInfo.name) ? "" : cardInfo.name;
                jobs = StringUtils2.isEmpty(cardInfo.jobs) ? "" : cardInfo.jobs;
                experience = StringUtils2.isEmpty(cardInfo.experience) ? "" : cardInfo.experience;
            }


            String province = "";
            String city = "";
            String county = "";
            String address = "";
            if (poiItem != null) {
                province = poiItem.getProvinceName();
                city = poiItem.getCityName();
                county = poiItem.getAdName();
                // The snippet is used for the street part, with the POI title as the fallback when
                // the snippet is empty; onActivityResult and onResume build the label the same
                // way.
                address = StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet();
            }

            showLoadingDialog();
            ApiClient.updateUserInfo(name, sex, ageStr, province, city, county, address, workExperienceStr,
                    company, jobs, experience, introduce, new UserInfo(), new ApiCallback.ResultCallback<UserInfo>() {
                        @Override
                        public void onSuccess(UserInfo result) {
                            // Only a result carrying the success code replaces mUserInfo and the
                            // stored user; any other result leaves the screen unchanged.
                            if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                                ToastUtils.show("修改成功");
                                mUserInfo = result;
                                UserManager.saveUser(context, mUserInfo);
                                refreshView();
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
     * Writes the labels from mUserInfo. Name, introduce, phone and birthday labels are skipped
     * when their field is empty, so a value already shown there stays.
     */
    private void refreshView() {
        if (mUserInfo != null) {
            // 头像
            ImageLoader.getInstance().load(context, mUserInfo.avatar, iv_head);

            // 姓名
            if (!StringUtils2.isEmpty(mUserInfo.name)) {
                tv_name.setText(mUserInfo.name);
            }

            // 昵称
            if (!StringUtils2.isEmpty(mUserInfo.name)) {
                tv_nickname.setText(mUserInfo.name);
            }

            // 签名
            if (!StringUtils2.isEmpty(mUserInfo.introduce)) {
                tv_introduce.setText(mUserInfo.introduce);
            }

            // 性别 1 男 0 女
            if (mUserInfo.sex == 1) {
                rb_sex_man.setChecked(true);
            } else {
                rb_sex_woman.setChecked(true);
            }
            tv_sex.setText(mUserInfo.sex_str);

            // 工作经验
            tv_work_experience.setText(mUserInfo.work_year == 0 ? "<1年" : (mUserInfo.work_year + "年"));

            // 地址
            tv_address.setText(mUserInfo.province + mUserInfo.city + mUserInfo.district + mUserInfo.address);

            // 联系方式
            if (!StringUtils2.isEmpty(mUserInfo.phone)) {
                tv_phone.setText(mUserInfo.phone);
            }

            // 生日
            if (!StringUtils2.isEmpty(mUserInfo.birthday)) {
                // The stored birthday is a numeric string, parsed as a long before DateUtils
                // formats it.
                tv_birthday.setText(DateUtils.formatDate(Long.valueOf(mUserInfo.birthday)));
            }

            // 认证
            if (mUserInfo.is_real == 0) {
                tv_certify.setText("未认证");
            } else {
                tv_certify.setText("已认证");
            }

            // 名片
            if (cardInfo == null) {
                // Seeded from the user's company, jobs and experience fields.
                cardInfo = new CompanyBean();
                cardInfo.name = mUserInfo.company;
                cardInfo.jobs = mUserInfo.jobs;
                cardInfo.experience = mUserInfo.experience;
            }

            // Set only when both company name and job are present; name "A" and jobs "B" show "A
            // B".
            if (!StringUtils2.isEmpty(cardInfo.name) && !StringUtils2.isEmpty(cardInfo.jobs)) {
                tv_card.setText(cardInfo.name + " " +
                        cardInfo.jobs);
            }
        }
    }

    // 上传头像
    private void uploadAvatar() {
        // Runs only after the upload has produced at least one URL.
        if (remoteUrls != null && remoteUrls.size() > 0) {
            showLoadingDialog();
            ApiClient.updateAvatar(remoteUrls.get(0), new UserInfo(), new ApiCallback.ResultCallback<UserInfo>() {

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                    ToastUtils.show("上传失败");
                }

                @Override
                public void onSuccess(UserInfo result) {
                    if (result != null && result.code == ApiCode.SuccessCode.SUCCESS) {
                        ToastUtils.show("上传成功");
                        mUserInfo = result;
                        UserManager.saveUser(context, mUserInfo);
                        refreshView();
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoadingDialog();
                }
            });

        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_name, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_address,
            R.id.ll_auth, R.id.ll_card, R.id.ll_work_experience, R.id.ll_introduce, R.id.iv_head})
    void OnClick(View v) {
        // Back, birthday, address and work experience work without a login check; every other
        // target does nothing while no user is logged in.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                if (UserManager.isLogin()) {
                    // The picked image comes back in onActivityResult under request 188.
                    ImagePicker.pickImage(this, 188);
                }
                break;
            case R.id.ll_name:
                if (UserManager.isLogin()) {
                    // info_type 1 with request 301; the returned info_content becomes the pending
                    // name.
                    startActivityForResult(new Intent(context, ModifyInfoActivity.class)
                            .putExtra("info_type", 1)
                            .putExtra("info_content", tv_nickname.getText().toString()), 301);
                }
                break;
            case R.id.ll_nickname:
                if (UserManager.isLogin()) {
                    startActivityForResult(new Intent(context, ModifyInfoActivity.class)
                            .putExtra("info_type", 1)
                            .putExtra("info_content", tv_nickname.getText().toString()), 301);
                }
                break;
            case R.id.ll_introduce:
                if (UserManager.isLogin()) {
                    // info_type 2 with request 302 marks the introduce edit.
                    startActivityForResult(new Intent(context, ModifyInfoActivity.class)
                            .putExtra("info_type", 2)
                            .putExtra("info_content", tv_introduce.getText().toString()), 302);
                }
                break;
            case R.id.ll_birthday:
                showBirthdayPicker();
                break;
            case R.id.ll_address:
                startActivityForResult(new Intent(context, MapPointActivity.class), 104);
                break;
            case R.id.ll_card:
                if (UserManager.isLogin()) {
                    Intent intent_card = new Intent(context, EditCardActivity.class);
                    // Passes the current card, which is still null if no user has been loaded.
                    intent_card.putExtra("CompanyBean", cardInfo);
                    startActivityForResult(intent_card, 303);
                }
                break;
            case R.id.ll_auth:
                if (!UserManager.isLogin()) return;
                // True when no user is loaded or is_real is anything other than 0; handed over as
                // isShow.
                boolean isShowVerify = mUserInfo == null || mUserInfo.is_real != 0;
                Intent intent = new Intent(context, RealAuthActivity.class);
                intent.putExtra("isShow", isShowVerify);
                startActivityForResult(intent, 304);
                break;
            case R.id.ll_work_experience:
                OptionPicker mostickPicker = new OptionPicker(context, new OptionPicker.OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int position, String str) {
                        workExperienceIndex = position;
                        workExperienceStr = String.valueOf(workExperienceIndex);
                        tv_work_experience.setText(str);
                    }
                });
                List<String> data = new ArrayList<>();
                // 100 options: index 0 reads "< 1年" and index i reads "i年" up to 99, so the chosen
                // position equals the number of years sent.
                for (int i = 0; i < 100; i++) {
                    if (i == 0) {
                        data.add("< 1年");
                    } else {
                        data.add(i + "年");
                    }
                }
                mostickPicker.setData(data);
                mostickPicker.setSelectedIndex(workExperienceIndex);
                mostickPicker.show();
                break;
            case R.id.tv_save:
                if (UserManager.isLogin()) {
                    saveInfo();
                }
                break;
        }
    }
    // endregion *** View Listener 区域***

    //region      ***   基类方法区域     ***

    @Override
    protected void initListener() {
        super.initListener();
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_sex_man:
                        sex = "1";
                        break;
                    case R.id.rb_sex_woman:
                        sex = "0";
                        break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_info;
    }

    //endregion   *** 基类方法区域 ***

    //region      ***    返回资料区域    ***

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so pending fields keep their previous values.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // Expects the map screen to return the place under the key "PoiItem".
                    poiItem = data.getParcelableExtra("PoiItem");
                    if (poiItem != null) {
                        String province = poiItem.getProvinceName();
                        String city = poiItem.getCityName();
                        String county = poiItem.getAdName();
                        String address = StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet();
                        tv_address.setText(province + city + county + address);
                    }
                    break;

                case 188://头像上传
                    localPaths.clear();//注意：先清除原数据
                    // Each selected image adds its compressed path; the first path is the one
                    // opened below and, after upload, the one whose URL becomes the avatar.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        String path = selectList.get(i).getCompressPath();
                        localPaths.add(path);
                    }
                    // try-with-resources closes the stream; a missing or unreadable file is only
                    // logged, and the upload below still starts.
                    try (FileInputStream in = new FileInputStream(localPaths.get(0))) {
                        BitmapFactory.decodeStream(in);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    showLoadingDialog();
                    // Uploads every local path; on success the URLs replace remoteUrls and
                    // uploadAvatar sends the first one.
                    ImageUploader.uploadImages(localPaths, new UploadCallback() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            remoteUrls = urls;
                            uploadAvatar();//上传服务器
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });

                    break;
                case 301:
                    // Stored as the pending name even when empty, but the label changes only for a
                    // non-empty value.
                    name = data.getStringExtra("info_content");
                    if (!StringUtils2.isEmpty(name)) {
                        tv_name.setText(name);
                    }
                    break;
                case 302:
                    introduce = data.getStringExtra("info_content");
                    if (!StringUtils2.isEmpty(introduce)) {
                        tv_introduce.setText(introduce);
                    }
                    break;
                case 303:
                    // Replaces the card, so refreshView no longer rebuilds it from the user's
                    // fields.
                    cardInfo = (CompanyBean) data.getSerializableExtra("CompanyBean");
                    if (!StringUtils2.isEmpty(cardInfo.name) && !StringUtils2.isEmpty(cardInfo.jobs)) {
                        tv_card.setText(cardInfo.name + " " +
                                cardInfo.jobs);
                    }
                    break;
                case 304://认证中心
                    // Reads the certification state from the stored user instead of the current
                    // mUserInfo.
                    mUserInfo = UserManager.getUser(context);
                    if (mUserInfo != null && mUserInfo.is_real == 1) {
                        tv_certify.setText("已认证");
                    } else {
                        tv_certify.setText("未认证");
                    }
                    break;
            }
        }
    }

    //endregion   ***   返回资料区域  ***

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so this redraw runs after each
        // handler above. It puts stored values back into name, introduce, address and birthday
        // labels, then shows the pending name, introduce and poiItem edits again.
        mUserInfo = UserManager.getUser(context);
        refreshView();
        if (!StringUtils2.isEmpty(name)) tv_name.setText(name);
        if (!StringUtils2.isEmpty(introduce)) tv_introduce.setText(introduce);
        if (poiItem != null) {
            tv_address.setText(poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName()
                    + (StringUtils2.isEmpty(poiItem.getSnippet()) ? poiItem.getTitle() : poiItem.getSnippet()));
        }
    }
}

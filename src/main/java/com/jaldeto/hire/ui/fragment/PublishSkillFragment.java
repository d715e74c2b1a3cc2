/*
 * Collects a job-seeking post (a work type, a location, a phone number, a description and up to
 * six photos) and sends it with ApiClient.publishSkill. The work type and location return through
 * onActivityResult under codes 100 and 101, and photos arrive when handlePictureResult is passed
 * the picker's result. On publish, validateForm checks the form and caches the phone and content.
 * Photos, if any, are uploaded first and their URLs handed to submit; otherwise submit runs with
 * an empty list. imagePaths is shared with the grid adapter, and maxImages tracks the free photo
 * slots, which decides whether the add-photo footer is shown.
 */
package com.jaldeto.hire.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.AlbumAdapter;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.ui.activity.ChooseSkillsActivity;
import com.jaldeto.hire.ui.activity.MapPointActivity;

import utils.ImagePicker;
import utils.ToastUtils;
import utils.ImageUploader;
import utils.StringUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import model.UserInfo;
import model.WorkType;

import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 发布找活信息
 */
public class PublishSkillFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_work_type)
    TextView tv_work_type;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;

    private AlbumAdapter albumAdapter;
    /**
     * This same list instance backs the album adapter, so adding or removing entries here changes
     * the grid once it is notified.
     */
    private List<String> imagePaths = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();
    /**
     * Free photo slots, equal to 6 minus the photos chosen; it starts at 6 for an empty grid and
     * is passed to the picker as its limit.
     */
    private int maxImages = 6;

    private WorkType workTypeOne, workTypeTwo;
    private PoiItem poiItem;
    /**
     * Cached by validateForm so that submit, which may run later from the upload callback, sends
     * the values that were checked.
     */
    private String phone;
    private String content;
    /**
     * Replaced as a whole before every submit, either by the upload callback or by an empty list.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    @OnClick({R.id.ll_work_type, R.id.ll_address, R.id.tv_publish})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_work_type://工种
                startActivityForResult(new Intent(context, ChooseSkillsActivity.class), 100);
                break;
            case R.id.ll_address://开作地点
                startActivityForResult(new Intent(context, MapPointActivity.class), 101);
                break;
            case R.id.tv_publish:
                if (validateForm()) {
                    // With photos, submit runs only after ImageUploader reports success; on
                    // failure the loading dialog closes and nothing is sent.
                    if (imagePaths != null && imagePaths.size() > 0) {
                        showLoadingDialog();
                        ImageUploader.uploadImages(imagePaths, new UploadCallback() {
                            @Override
                            public void onSuccess(List<String> urls) {
                                uploadedUrls = urls;
                                submit();
                            }

                            @Override
                            public void onFailure() {
                                dismissLoadingDialog();
                            }
                        });
                    } else {
                        // Reset so a publish without photos never sends URLs left over from an
                        // earlier upload.
                        uploadedUrls = new ArrayList<>();
                        submit();
                    }

                }
                break;
        }
    }

    private boolean validateForm() {
        // Checks run in this order: second-level work type, location, phone presence then phone
        // format, and description; false is returned after the first toast. No date or pay is
        // required here.
        if (workTypeTwo == null) {
            ToastUtils.show("选择工种");
            return false;
        }

        if (poiItem == null) {
            ToastUtils.show("选择开作地点");
            return false;
        }

        //联系电话
        phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入联系电话");
            return false;
        } else if (!StringUtils2.isPhoneNumber(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return false;
        }

        //工作内容
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入工作描述");
            return false;
        }
        return true;
    }

    private void submit() {
        // Reads poiItem, workTypeTwo, phone, content and uploadedUrls directly, so it must run
        // only after validateForm has returned true.
        showLoadingDialog();
        String address;
        if (!StringUtils2.isBlank(poiItem.getSnippet())) {
            address = poiItem.getSnippet();
        } else {
            address = poiItem.getTitle();
        }
        ApiClient.publishSkill(workTypeTwo.id, address,
                String.valueOf(poiItem.getLatLonPoint().getLongitude()),
                String.valueOf(poiItem.getLatLonPoint().getLatitude()),
                phone, content, uploadedUrls, new PublishResponse(), new ApiCallback.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        if (result != null) {
                            ToastUtils.show("发布成功");
                            // The callback may arrive after the fragment has left its activity, in
                            // which case getActivity returns null.
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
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
        // The grid and its footer are built before the phone prefill below.
        initRecyclerView();
        initData();

        UserInfo userInfo = UserManager.getUser(context);
        if (userInfo != null && !TextUtils.isEmpty(userInfo.truthMobile)) {
            et_phone.setText(userInfo.truthMobile);
        }
    }

    private void initRecyclerView() {
        // The adapter receives imagePaths itself, so later edits to that list appear after
        // notifyDataSetChanged.
        albumAdapter = new AlbumAdapter(imagePaths);
        albumAdapter.bindToRecyclerView(recyclerView);
        // Three columns, matching the footer tile size, which is computed as a third of the screen
        // width.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // The position indexes imagePaths directly; the footer's delete icon is
                        // hidden, so this branch fires only for photo items.
                        imagePaths.remove(position);
                        // For example, deleting one of 6 photos leaves 1 free slot, so the footer
                        // comes back.
                        maxImages = 6 - imagePaths.size();
                        //更新底部添加图标
                        adapter.removeAllFooterView();
                        if (maxImages > 0) {
                            addAddPicFooter();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        addAddPicFooter();
    }

    private void addAddPicFooter() {
        // Reuses the photo item layout for the add tile, with its delete icon hidden.
        View footerView = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        ImageView imageView = footerView.findViewById(R.id.imgView);
        View deleteView = footerView.findViewById(R.id.iv_delete);
        deleteView.setVisibility(View.GONE);
        // 图片正方形显示
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Side length of a square tile; for example, a screen 1080 px wide gives (1080 - 170) / 3
        // = 303 px.
        lp.width = lp.height = (width - 170) / 3;
        lp.setMargins(5, 5, 5, 5);
        imageView.setLayoutParams(lp);
        imageView.setImageResource(R.mipmap.add_pic_icon);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number of free slots is passed as the picker's limit.
                if (maxImages > 0) {
                    ImagePicker.pickImages(getActivity(), maxImages);
                } else {
                    ToastUtils.show("最多上传6张图片!");
                }
            }
        });
        albumAdapter.addFooterView(footerView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    workTypeOne = (WorkType) data.getExtras().getSerializable("WorkTypeOne");
                    workTypeTwo = (WorkType) data.getExtras().getSerializable("WorkTypeTwo");
                    if (workTypeOne != null && workTypeTwo != null) {
                        tv_work_type.setText(workTypeOne.name + "-" + workTypeTwo.name);
                        setGrayText(tv_work_type);
                    }
                    break;
                case 101:
                    poiItem = data.getParcelableExtra("PoiItem");
                    if (poiItem != null) {
                        //地点
                        String address = "";
                        // The same snippet-then-title choice is made again in submit, so the label
                        // matches the address that is sent.
                        if (!StringUtils2.isBlank(poiItem.getSnippet())) {
                            address = poiItem.getSnippet();
                        } else {
                            address = poiItem.getTitle();
                        }
                        tv_address.setText(address);
                        setGrayText(tv_address);
                    }
                    break;
            }
        }
    }

    /**
     * 相册图片选择
     */
    public void handlePictureResult(Intent data) {
        //选择的照片返回
        List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
        List<String> paths = new ArrayList<>();
        for (LocalMedia item : mSelectList) {
            // Keeps each pick's compressed file path rather than its original path.
            paths.add(item.getCompressPath());
        }
        imagePaths.addAll(paths);
        // For example, 2 existing photos plus 3 picked leave 1 free slot.
        maxImages = 6 - imagePaths.size();
        //更新底部添加图标
        albumAdapter.removeAllFooterView();
        if (maxImages > 0) {
            addAddPicFooter();
        }
        albumAdapter.notifyDataSetChanged();
    }

    private void initData() {

    }

    private void setGrayText(TextView textView) {
        // Recolors a label once it holds a user choice.
        textView.setTextColor(getResources().getColor(R.color.gray_66));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_publish_skill;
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

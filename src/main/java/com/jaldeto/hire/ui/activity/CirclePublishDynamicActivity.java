/*
 * Lets the user write a post for a circle, attach up to six images and publish it with the current
 * location. Picked image paths collect in selectedImagePaths, which the AlbumAdapter shows in a
 * three-column grid with an add-image footer cell while slots remain. Each pick or delete
 * recomputes remainingImageSlots and rebuilds that footer. Tapping the title bar's right button
 * checks the text and location, uploads any images, stores the returned URLs and only then calls
 * publishDynamic. Location is read from shared ApiCode fields, and a failed location check asks
 * LocationManager for a new fix.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.AlbumAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.PublishResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.ImagePicker;
import utils.ImageUploader;
import utils.LocationManager;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import common.ApiCode;
import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;

/**
 * 发布动态
 */
public class CirclePublishDynamicActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * Created in initImageList over selectedImagePaths itself, so edits to that list show in the
     * grid after notifyDataSetChanged without handing the adapter a new list.
     */
    private AlbumAdapter albumAdapter;

    /**
     * Set from the "circle_id" intent extra in initView; an absent or empty extra leaves it as an
     * empty string, so a string is always sent.
     */
    private String circleId = "";
    /**
     * Filled by validateInput from the text box; publishDynamic reads it, so validation must run
     * first.
     */
    private String content;
    private List<String> selectedImagePaths = new ArrayList<>();//已选图片路径，需要上传的图片
    private List<File> selectedImageFiles = new ArrayList<>();//已选的图片文件
    /**
     * Kept equal to 6 minus the number of picked paths after each pick or delete; e.g. 4 picked
     * leaves 2, and 0 removes the add footer.
     */
    private int remainingImageSlots = 6;// 剩余可上传的图片数量
    /**
     * Replaced as a whole by the upload callback's list; it stays empty when no images were
     * picked, and that empty list is what gets sent.
     */
    private List<String> uploadedImageUrls = new ArrayList<>();//已上传图片地址

    /**
     * 发布动态
     */
    private void publishDynamic() {
        // In the upload path the dialog is already showing from before the upload; onFinish below
        // dismisses it.
        showLoadingDialog();
        // Sends the shared ApiCode address and coordinates as strings; validateInput has checked
        // that all three are present.
        ApiClient.publishDynamic(circleId, content, uploadedImageUrls, ApiCode.address, String.valueOf(ApiCode.latitude),
                String.valueOf(ApiCode.longitude), new PublishResponse(), new ApiCallback.ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                // Only a non-null result counts as success; the screen then closes with RESULT_OK
                // so the caller can react.
                if (object != null) {
                    ToastUtils.show("发布成功");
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
     * 添加 选择图片底部 item
     */
    private void addImagePickerFooter() {
        // A fresh footer cell is inflated on each call, because the previous one is removed from
        // the adapter whenever the image count changes.
        View footView = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        ImageView imgView = footView.findViewById(R.id.imgView);
        ImageView iv_delete = footView.findViewById(R.id.iv_delete);
        // The footer is the add button, not a picked image, so it has no delete icon.
        iv_delete.setVisibility(View.GONE);
        WindowManager wm = (WindowManager)
                getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        // Makes the add button a square a third of the screen width less 160 px; on a 1080 px wide
        // screen that is (1080 - 160) / 3 = 306 px a side.
        para.height = (width - 160) / 3;
        para.width = (width - 160) / 3;
        para.setMargins(5, 5, 5, 5);
        imgView.setLayoutParams(para);
        imgView.setImageResource(R.mipmap.add_pic_icon);
        // The slot count is read at click time and passed to the picker as the most images it may
        // return.
        imgView.setOnClickListener(view -> {
            //需要上传的数量
            if (remainingImageSlots > 0) {
                ImagePicker.pickImages(CirclePublishDynamicActivity.this,
                        remainingImageSlots);
            } else {
                ToastUtils.show("最多上传6张图片!");
            }
        });
        albumAdapter.addFooterView(footView);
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
        // 确定发布动态
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // A tap from a user who is not logged in is ignored without a message.
                if (!UserManager.isLogin()) {
                    return;
                }
                //校验
                if (validateInput()) {
                    //上传图片
                    if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
                        showLoadingDialog();
                        ImageUploader.uploadImages(selectedImagePaths, new UploadCallback() {
                            @Override
                            public void onSuccess(List<String> list) {
                                // The URLs must be stored before publishDynamic reads them.
                                uploadedImageUrls = list;
                                //发布动态
                                publishDynamic();
                            }

                            @Override
                            public void onFailure() {
                                // On failure only the dialog closes; nothing is published and the
                                // picked paths stay, so the user can tap again.
                                dismissLoadingDialog();
                            }
                        });
                        //直接发布动态
                    } else {
                        publishDynamic();
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_publish_dynamic;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * 校验
     */
    private boolean validateInput() {
        //动态内容为空
        content = et_content.getText().toString();
        // TextUtils.isEmpty treats only null or zero length as empty, so text made only of spaces
        // passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入动态内容");
            return false;
        }
        //定位信息为空
        if (TextUtils.isEmpty(ApiCode.address) || ApiCode.latitude == null || ApiCode.longitude == null) {
            ToastUtils.show("未获取到定位信息");
            //重新请求定位
            requestLocation();
            return false;
        }
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        circleId = getIntent().getStringExtra("circle_id");
        if (TextUtils.isEmpty(circleId)) {
            circleId = "";
        }
        initImageList();
    }


    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        // 请求码 501 时重新获取定位
        if (requestCode == 501) {
            requestLocation();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //最多可以上传6张图片
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> chooseImagePath = new ArrayList<String>();
                    for (LocalMedia localMedia :
                            selectList) {
                        // The compressed path of each item is stored, and these paths are the ones
                        // uploaded later.
                        chooseImagePath.add(localMedia.getCompressPath());
                    }
                    // New picks are appended to earlier ones; e.g. 2 held plus 3 picked gives 5,
                    // which leaves 1 slot.
                    selectedImagePaths.addAll(chooseImagePath);
                    remainingImageSlots = 6 - selectedImagePaths.size();
                    // Removing the footer before possibly adding one keeps at most one add cell at
                    // the end of the grid.
                    this.albumAdapter.removeAllFooterView();
                    if (remainingImageSlots > 0) {
                        addImagePickerFooter();
                    }
                    this.albumAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * 重新请求定位信息
     */
    private void requestLocation() {
        // Starts a new fix through the shared LocationManager instance using this activity's
        // context.
        LocationManager.getInstance().startLocation(context, new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {

            }

            @Override
            public void onLocationFailure(AMapLocation aMapLocation) {

            }
        });
    }


    /**
     * 初始化需要上传 图片列表
     */
    private void initImageList() {
        // The adapter shares selectedImagePaths, so removing an entry from that list also removes
        // its grid cell.
        albumAdapter = new AlbumAdapter(selectedImagePaths);
        albumAdapter.bindToRecyclerView(recyclerView);
        // Three columns match the footer sizing, which divides the screen width by 3.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // With no header, position is the clicked item's index in
                        // selectedImagePaths.
                        selectedImagePaths.remove(position);
                        // Freeing a slot recomputes the count; e.g. deleting one of 6 gives 1,
                        // which brings the add footer back.
                        remainingImageSlots = 6 - selectedImagePaths.size();
                        adapter.removeAllFooterView();
                        if (remainingImageSlots > 0) {
                            addImagePickerFooter();
                        }
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // At start all 6 slots are free, so the add footer is shown.
        addImagePickerFooter();
    }
}

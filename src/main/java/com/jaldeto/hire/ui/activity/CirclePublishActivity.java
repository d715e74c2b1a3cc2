/*
 * Composes and posts a circle entry made of text, up to six images and the current location.
 * Picked image paths go into imagePaths, which the grid adapter displays. An "add" footer is shown
 * while fewer than six images are picked. The right title-bar button validates the input, uploads
 * any images to get URLs, and then sends the text, the URLs and the stored location in one publish
 * request. The screen closes once the request returns data.
 */
package com.jaldeto.hire.ui.activity;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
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

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;

/**
 *
 * 发布朋友圈
 */
public class CirclePublishActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    /**
     * imagePaths is shared with albumAdapter by reference. remainingImages is kept equal to 6
     * minus its size after every add or delete, and it sets both the picker limit and whether the
     * footer is shown.
     */
    private AlbumAdapter albumAdapter;
    private List<String> imagePaths = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();
    private int remainingImages = 6; //记录用户还可以选择几张图片了
    /**
     * content is filled by checkInput, and publishCircle reads content and uploadedUrls, so
     * checkInput must run before each publish.
     */
    private String content;
    private List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View v) {
                // This first check only rejects a post that has neither text nor images.
                // checkInput still rejects empty text even when images are picked.
                if (TextUtils.isEmpty(et_content.getText().toString()) && (imagePaths == null || imagePaths.size() == 0)) {
                    ToastUtils.show("请输入发布的内容或图片");
                    return;
                }
                if (checkInput()) {
                    if (imagePaths != null && imagePaths.size() > 0) {
                        showLoadingDialog();
                        // The loading dialog opened here stays up through the publish call, which
                        // opens it again and closes it in onFinish. Only an upload failure closes
                        // it here.
                        ImageUploader.uploadImages(imagePaths,
                                new UploadCallback() {
                                    @Override
                                    public void onSuccess(List<String> urlList) {
                                        // The returned URL list replaces uploadedUrls, and
                                        // publishCircle sends it.
                                        uploadedUrls = urlList;
                                        publishCircle();
                                    }

                                    @Override
                                    public void onFailure() {
                                        dismissLoadingDialog();
                                    }
                                });
                    } else
                        publishCircle();
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        requestLocation();
        initAdapter();
    }

    private void requestLocation() {
        LocationManager.getInstance().startLocation(context, new LocationManager.LocationCallback() {
            @Override
            public void onLocationSuccess(AMapLocation aMapLocation) {
            }

            @Override
            public void onLocationFailure(AMapLocation aMapLocation) {
            }
        });
    }

    private void initAdapter() {
        albumAdapter = new AlbumAdapter(imagePaths);
        albumAdapter.bindToRecyclerView(recyclerView);
        // A grid of 3 columns matches the footer width, which is set to one third of the usable
        // screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(CirclePublishActivity .this, 3));
        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Example: deleting one of 6 images leaves 5, so remainingImages becomes 1.
                    // The footer was removed when the sixth image was added, so it is added back
                    // here.
                    imagePaths.remove(position);
                    remainingImages = 6 - imagePaths.size();
                    // All footers are removed before one may be added again, so the grid never
                    // shows two add buttons.
                    adapter.removeAllFooterView();
                    if (remainingImages > 0)
                        addPicFooter();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        addPicFooter();
    }



    //添加Picker的底部view
    private void addPicFooter() {
        // The footer reuses the image item layout with its delete icon hidden, and it acts as the
        // tap target for picking more images.
        View footer = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        ImageView imgView = footer.findViewById(R.id.imgView);
        ImageView ivDelete = footer.findViewById(R.id.iv_delete);
        ivDelete.setVisibility(View.GONE);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgView.getLayoutParams();
        // Example: on a screen 1080 pixels wide the tile is (1080 - 160) / 3 = 306 pixels square
        // after integer division, with 5-pixel margins.
        params.width = (widthPixels - 160) / 3;
        params.height = params.width;
        params.setMargins(5, 5, 5, 5);
        imgView.setLayoutParams(params);
        imgView.setImageResource(R.mipmap.add_pic_icon);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remainingImages > 0) {
                    // The picker is limited to remainingImages, so the total can never pass 6
                    // through this path.
                    ImagePicker.pickImages(CirclePublishActivity .this, remainingImages);
                } else {
                    ToastUtils.show("最多上传6张图片!");
                }
            }
        });
        albumAdapter.addFooterView(footer);

    }


    //发布圈
    private void publishCircle() {
        showLoadingDialog();
        // The location comes from the static ApiCode fields that checkInput has already confirmed
        // are set, and the coordinates are sent as strings.
        ApiClient.publishCircle(content,uploadedUrls,ApiCode.address,String.valueOf(ApiCode.latitude),
                String.valueOf(ApiCode.longitude), new PublishResponse(),
                new ApiCallback.ResultCallback() {

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // The screen closes only when the response carries data.
                        if (data != null) {
                            ToastUtils.show("发布成功,等待后台审核");
                            finish();
                        }
                    }
                });
    }

    private boolean checkInput() {
        // The text is read again here, so content always matches the field at the moment the
        // button is pressed.
        content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入朋友圈标题");
            return false;
        }
        // A missing address or coordinate blocks publishing and starts a new location request, so
        // the user can press the button again later.
        if (TextUtils.isEmpty(ApiCode.address) || ApiCode.latitude == null || ApiCode.longitude == null) {
            ToastUtils.show("未获取到定位信息");
            requestLocation();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picture chooser is handled; cancelled or other results
        // leave the selection as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> paths = new ArrayList<>();
            for (LocalMedia media : selectList) {
                // The compressed path of each picked item is stored, so those paths are what gets
                // uploaded.
                paths.add(media.getCompressPath());

            }
            imagePaths.addAll(paths);
            // Example: 2 images held and 3 more picked gives 5, so 1 is left and the footer is
            // added back.
            remainingImages = 6 - imagePaths.size();
            albumAdapter.removeAllFooterView();
            if (remainingImages > 0)
                addPicFooter();
            albumAdapter.notifyDataSetChanged();
        }
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_publish;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}

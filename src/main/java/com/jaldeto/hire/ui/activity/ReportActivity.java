/*
 * Lets a signed-in user submit a report made of a reason passed in by the calling screen, a text
 * of at most 150 characters and up to six photos. initView reads the reason from the intent, fills
 * the header and sets up a three-column photo grid whose last cell is an add button. Picked photos
 * arrive in onActivityResult and are appended to selectedPaths, which the grid adapter shows
 * directly; deletions come through the grid as well. On submit, photos are uploaded first, and the
 * returned URLs are sent with the text and the reason's ids in one report call; the screen closes
 * on success.
 */
package com.jaldeto.hire.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.jaldeto.hire.R;
import com.jaldeto.hire.adapter.AlbumAdapter;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.bean.response.BaseResponse;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.ImagePicker;
import utils.ImageUploader;
import utils.TitleBarClickListener;
import utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.ReportType;

import common.ApiCode;
import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;
import api.ApiError;

/**
 * 类说明：投诉建议
 */
public class ReportActivity extends BaseActivity {
    /**
     * 预加载 原因返回
     */
    private ReportType reportType;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * 举报原因名称
     */
    @BindView(R.id.tv_report_name)
    TextView tv_report_name;

    /**
     * 已输入得字数
     */
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Report text; its watcher keeps the length within maxLength and mirrors the count in
     * tv_count.
     */
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * 举报的内容Id
     */
    private String targetId = "";

    /**
     * 类型
     */
    private String targetType = "";

    /**
     * 举报其他Id
     */
    private String otherId = "";

    /**
     * 原因 id
     */
    private String reportTargetId = "";

    /**
     * Character limit for et_content, used both by the counter text and by truncation in the
     * watcher.
     */
    private int maxLength = 150;

    /**
     * 类说明：填充填充数据
     */
    private void fillReportInfo() {
        // The counter starts at 0 of the limit, for example "0/150", because the watcher only
        // updates it on the first edit.
        tv_count.setText("0/" + maxLength);
        // Without a reason extra, the name stays as laid out and all four ids are sent as empty
        // strings.
        if (null != reportType) {
            tv_report_name.setText(reportType.name);
            // Each id is copied only when non-empty, so the empty-string defaults remain for
            // missing values.
            if (!TextUtils.isEmpty(reportType.id)) {
                targetId = reportType.id;
            }
            if (!TextUtils.isEmpty(reportType.type)) {
                targetType = reportType.type;
            }
            if (!TextUtils.isEmpty(reportType.other_id)) {
                otherId = reportType.other_id;
            }
            if (!TextUtils.isEmpty(reportType.report_id)) {
                reportTargetId = reportType.report_id;
            }
        }
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from et_content at submit time, not on each edit.
     */
    private String content;

    /**
     * 照片本地路径
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * 照片文件
     */
    private List<File> selectedFiles = new ArrayList<>();
    /**
     * Free photo slots, recomputed as 6 minus selectedPaths.size() after each change; the add cell
     * is only shown while this is above zero. Example: with 4 photos chosen it is 2, and 2 is
     * passed to ImagePicker.pickImages.
     */
    private int remainingCount = 6;//最多6图
    /**
     * Replaced by the uploader's result list before submitReport runs; stays empty when no photos
     * were chosen.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private AlbumAdapter albumAdapter;


    /**
     * Sends the report with all collected fields. On a success code it toasts and closes; on error
     * it toasts a failure; onFinish hides the loading dialog in either case. A response with any
     * other code leaves the screen open with no message.
     */
    private void submitReport() {
        showLoadingDialog();
        BaseResponse param = new BaseResponse();
        ApiClient.report(uploadedUrls, content, targetId, targetType, otherId, reportTargetId, param, new ApiCallback.ResultCallback<BaseResponse>() {
            @Override
            public void onError(ApiError error) {
                super.onError(error);
                ToastUtils.show("举报失败");
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (null != response && response.code == ApiCode.SuccessCode.SUCCESS) {
                    ToastUtils.show("举报成功");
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
     * Builds the add-photo cell and attaches it as the grid's footer, so it sits after the chosen
     * photos. Callers remove existing footers first; otherwise a second add cell would appear.
     */
    private void addAddButton() {

        View footerView1 = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        ImageView imageview1 = (ImageView) footerView1.findViewById(R.id.imgView);
        ImageView iv_delete = (ImageView) footerView1.findViewById(R.id.iv_delete);
        // The cell reuses the photo item layout, so its delete icon is hidden.
        iv_delete.setVisibility(View.GONE);

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageview1
                .getLayoutParams();
        // Cell size in pixels comes from the screen width: on a 1080-pixel-wide screen, (1080 -
        // 160) / 3 = 306 pixels square. The cast requires the image's parent in item_image_pick to
        // be a RelativeLayout.
        lp.height = (width - 160) / 3;
        lp.width = (width - 160) / 3;
        lp.setMargins(5, 5, 5, 5);
        imageview1.setLayoutParams(lp);
        imageview1.setImageResource(R.mipmap.add_pic_icon);

        imageview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles the full case with a toast, although normally the cell is absent when no
                // slots remain.
                if (remainingCount > 0) {
                    ImagePicker.pickImages(ReportActivity.this, remainingCount);
                } else {
                    ToastUtils.show("最多上传6张图片!");
                }
            }
        });

        albumAdapter.addFooterView(footerView1);
    }

    /**
     * Must run after recyclerView is bound; addAddButton at its end needs albumAdapter.
     */
    private void initAlbum() {
        albumAdapter = new AlbumAdapter(selectedPaths);
        // Binding the adapter to the list lets it deliver child clicks and manage the footer.
        albumAdapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        albumAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position counts only photo rows, because the add cell is a footer after
                // them, so it indexes selectedPaths directly. Example: deleting one of 6 photos
                // leaves 1 free slot, so the add cell is added back.
                if (view.getId() == R.id.iv_delete) {
                    selectedPaths.remove(position);
                    remainingCount = 6 - selectedPaths.size();
                    // The footer is always dropped and rebuilt, so there is at most one add cell
                    // and it returns after a delete from a full grid.
                    adapter.removeAllFooterView();
                    if (remainingCount > 0) {
                        addAddButton();
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });

        addAddButton();
    }

    @OnClick({R.id.tv_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //提交举报
                if (!UserManager.isLogin()) {
                    return;
                }

                content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("举报内容不能为空");
                    return;
                }

                //若有图片
                if (null != selectedPaths && selectedPaths.size() > 0) {
                    showLoadingDialog();
                    ImageUploader.uploadImages(selectedPaths, new UploadCallback() {
                        @Override
                        public void onSuccess(List<String> map) {
                            uploadedUrls = map;
                            submitReport();
                        }

                        @Override
                        public void onFailure() {
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    submitReport();
                }


                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(
                new TitleBarClickListener() {
                    @Override
                    protected void onViewClick(View v) {
                        finish();
                    }
                }
        );

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: pasting text that brings the length to 160 keeps the first 150
                // characters. setText fires this watcher again with length 150, which updates the
                // counter to "150/150", and the cursor is moved to the end.
                if (s.length() <= maxLength) {
                    tv_count.setText(s.length() + "/" + maxLength);

                } else {
                    String str = s.toString().substring(0, maxLength);
                    et_content.setText(str);
                    et_content.setSelection(maxLength);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 获取页面布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();


        // The extra key must match the one the calling screen uses; a null result is handled by
        // fillReportInfo.
        reportType = (ReportType) getIntent().getSerializableExtra("ReportTypeBean");
        fillReportInfo();
        initAlbum();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://选择回调
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> selectedUrls = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        // Stores the compressed file path of each picked item, which is what the
                        // grid shows and the uploader receives.
                        selectedUrls.add(localMedia.getCompressPath());
                    }
                    selectedPaths.addAll(selectedUrls);
                    // Same rebuild as after a delete. Example: 2 existing photos plus 4 picked
                    // leaves 0 free slots, so no add cell is re-added.
                    remainingCount = 6 - selectedPaths.size();
                    albumAdapter.removeAllFooterView();
                    if (remainingCount > 0) {
                        addAddButton();
                    }
                    albumAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }


}

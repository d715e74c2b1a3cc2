/*
 * Collects a text feedback message and up to six images, then posts them to the server. Picked
 * images come back through onActivityResult as compressed file paths in imagePaths, which the grid
 * adapter shows directly, with an add-photo footer kept only while fewer than six are chosen. On
 * submit the text and at least one image are required. The images are uploaded first, the returned
 * URLs are stored in uploadedUrls, and only then is the feedback request sent with those URLs.
 * remainCount is recomputed from imagePaths after every add or delete and caps how many more
 * images the picker may return.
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

import common.ApiCode;
import common.UserManager;

import listener.UploadCallback;

import api.ApiCallback;
import api.ApiClient;

public class FeedbackActivity extends BaseActivity {

    /**
     * Character cap, enforced by the text watcher and shown in the counter as length/150.
     */
    private final int maxLength = 150;

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Wraps imagePaths itself, so the grid is updated by changing that list and calling
     * notifyDataSetChanged.
     */
    private AlbumAdapter adapter;

    private List<String> imagePaths = new ArrayList<>();
    private List<File> imageFiles = new ArrayList<>();

    /**
     * Free image slots out of six. Both the add path and the delete path keep it equal to 6 minus
     * imagePaths.size().
     */
    private int remainCount = 6;

    /**
     * URLs from the last successful upload. The upload callback replaces the whole list, and
     * submitFeedback sends it.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Submit handler. It does nothing at all when no user is logged in; otherwise it validates the
     * content and the images before uploading.
     */
    @OnClick({R.id.tv_submit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                if (!UserManager.isLogin()) {
                    return;
                }
                // Captured as final so the asynchronous upload callback submits exactly the text
                // read at tap time, even if the field changes later.
                final String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.show("请输入反馈的内容");
                    return;
                }
                // Images are mandatory: an empty list stops here with a toast.
                if (imagePaths == null || imagePaths.size() == 0) {
                    ToastUtils.show("请上传图片");
                    return;
                }
                if (imagePaths != null && imagePaths.size() > 0) {
                    showLoadingDialog();
                    // submitFeedback is only reached from onSuccess, so the feedback request is
                    // never sent before the images have URLs. onFinish hides the loading dialog
                    // shown just above.
                    ImageUploader.uploadImages(imagePaths, new UploadCallback() {
                        @Override
                        public void onSuccess(List<String> urls) {
                            // Replaces any earlier list, so a resubmission sends only this
                            // upload's URLs.
                            uploadedUrls = urls;
                            submitFeedback(content);
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
                } else {
                    submitFeedback(content);
                }
                break;
        }
    }

    /**
     * Builds the add-photo cell from the same item layout as the image cells, hiding its delete
     * icon and sizing it square. For example, a 1080 px wide screen gives (1080 - 160) / 3 = 306
     * px per side. Each call adds another footer, so callers remove the existing footers first.
     */
    private void addPhotoFooter() {
        View view = getLayoutInflater().inflate(R.layout.item_image_pick, null);
        ImageView mImgView = view.findViewById(R.id.imgView);
        ImageView iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setVisibility(View.GONE);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int windowWidth = outMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mImgView.getLayoutParams();
        lp.width = (windowWidth - 160) / 3;
        lp.height = (windowWidth - 160) / 3;
        lp.setMargins(5, 5, 5, 5);
        mImgView.setLayoutParams(lp);
        mImgView.setImageResource(R.mipmap.add_pic_icon);
        mImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes remainCount so the picker returns no more images than there are free
                // slots.
                if (remainCount > 0) {
                    ImagePicker.pickImages(FeedbackActivity.this, remainCount);
                } else {
                    ToastUtils.show("最多上传6张图片!");
                }
            }
        });
        adapter.addFooterView(view);
    }

    /**
     * Shows its own loading dialog and sends uploadedUrls with an empty second argument. The
     * screen closes only when the response code equals the success code; otherwise it stays open
     * with the entered text.
     */
    private void submitFeedback(String content) {
        showLoadingDialog();
        ApiClient.feedback(uploadedUrls, "", content, new BaseResponse(),
                new ApiCallback.ResultCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response != null && response.code == ApiCode.SuccessCode.SUCCESS) {
                            ToastUtils.show("反馈成功");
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
     * Shows imagePaths in a three-column grid and appends the first add-photo footer. It needs
     * recyclerView to be bound, which is why it runs from initView.
     */
    private void initAdapter() {
        adapter = new AlbumAdapter(imagePaths);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Deleting an image frees a slot, so the footer is rebuilt. For example, going
                // from 6 to 5 images gives remainCount 1, and the footer comes back.
                if (view.getId() == R.id.iv_delete) {
                    imagePaths.remove(position);
                    remainCount = 6 - imagePaths.size();
                    // Clearing footers before re-adding keeps at most one add-photo cell.
                    adapter.removeAllFooterView();
                    if (remainCount > 0) {
                        addPhotoFooter();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        addPhotoFooter();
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
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // For example, pasting text that makes the length 160 takes the else branch, which
                // cuts it to 150. That setText fires this callback again with length 150, which
                // then updates the counter to 150/150.
                if (s.length() <= maxLength) {
                    tv_count.setText(s.length() + "/" + maxLength);
                } else {
                    et_content.setText(s.toString().substring(0, maxLength));
                    // Places the cursor after the last kept character once the text has been
                    // replaced.
                    et_content.setSelection(maxLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        initAdapter();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 188 changes the image list; every other result
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // picture selector request
                case 188:
                    List<LocalMedia> selectMedias = PictureSelector.obtainMultipleResult(data);
                    List<String> temps = new ArrayList<>();
                    for (LocalMedia media : selectMedias) {
                        // Stores the compressed path, so the paths shown and later uploaded are
                        // the compressed copies.
                        temps.add(media.getCompressPath());
                    }
                    imagePaths.addAll(temps);
                    // For example, with 2 images already present and 4 picked, the size is 6 and
                    // remainCount is 0, so the footer is not added back.
                    remainCount = 6 - imagePaths.size();
                    adapter.removeAllFooterView();
                    if (remainCount > 0) {
                        addPhotoFooter();
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}

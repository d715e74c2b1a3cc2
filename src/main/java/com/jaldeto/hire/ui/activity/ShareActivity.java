/*
 * Screen that shows a share layout and saves an image of it when the save button is tapped or a
 * permission result arrives with code 500. initView inflates a separate layout_share view, passes
 * it to ShareImageUtils.layoutShareView with the screen's pixel width and height, and keeps its
 * ScrollView root. saveImageTask, posted to saveHandler, hands that root to
 * ShareImageUtils.saveImage and then sends message 500, which makes the handler show a success
 * toast.
 */
package com.jaldeto.hire.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.ui.customView.ShareView;
import com.jaldeto.hire.ui.customView.TitleBar;

import utils.ShareImageUtils;
import utils.TitleBarClickListener;
import utils.ToastUtils;

public class ShareActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.shareView)
    ShareView shareView;
    private ScrollView shareRoot;

    @OnClick(value = R.id.tv_save)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:

                // The Handler is built without a Looper during construction, so the task runs on
                // the looper of the thread that created the activity.
                saveHandler.post(saveImageTask);

                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTitleBar.setLeftClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
                finish();
            }
        });
        mTitleBar.setRightClick(new TitleBarClickListener() {
            @Override
            protected void onViewClick(View view) {
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        //设置基准尺寸
        View view = LayoutInflater.from(this).inflate(R.layout.layout_share, null, false);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        ShareImageUtils.layoutShareView(view, dm.widthPixels, dm.heightPixels);
        shareRoot = (ScrollView) view.findViewById(R.id.layout_root);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 500) {
            // A permission result with code 500 starts a save at once, just like tapping the
            // button.
            saveHandler.post(saveImageTask);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        super.initData();
    }


    private Handler saveHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // The super call still runs the normal message handling; message 500 then shows the
            // success toast.
            if (msg.what == 500) {
                ToastUtils.show("保存成功");
            }
        }
    };

    Runnable saveImageTask = new Runnable() {
        @Override
        public void run() {
            // The toast message is sent only after saveImage returns, with "shareImage" passed as
            // the name argument.
            ShareImageUtils.saveImage(context, shareRoot, "shareImage");
            saveHandler.sendEmptyMessage(500);
        }
    };
}

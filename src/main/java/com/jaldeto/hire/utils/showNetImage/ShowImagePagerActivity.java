/*
 * Full-screen pager of ImageFragment pages, one per URL from the intent, with a caption showing
 * the 1-based page and the total, and a save button for the current page's image. Saving first
 * requests storage permissions under code 500. Only when onPermissionGranted reports that code
 * does saveImage pass the URL at position to ImageLoader; its callbacks switch to the UI thread
 * before showing a toast. The current index is saved under STATE_POSITION and restored into both
 * the field and the pager.
 */
package com.jaldeto.hire.utils.showNetImage;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.HackyViewPager;

import utils.LogUtils;
import utils.ToastUtils;
import image.ImageLoader;
import fragment.ImageFragment;

import callback.SaveImageCallback;

public class ShowImagePagerActivity extends BaseActivity {
    @BindView(R.id.pager)
    HackyViewPager mPager;

    @BindView(R.id.indicator)
    TextView indicator;

    @BindView(R.id.image_save)
    TextView image_save;

    @OnClick({R.id.image_save})
    void OnClick(View view) {
        if (view.getId() == R.id.image_save) {
            // Only starts the permission request; the image is saved from onPermissionGranted.
            requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 500);
        }
    }

    /**
     * Index of the page currently shown, kept in step by the page listener and read by saveImage.
     */
    private int position;
    private String[] imageUrls;

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void initView() {
        super.initView();
        position = getIntent().getIntExtra("image_position", 0);
        imageUrls = getIntent().getStringArrayExtra("image_urls");
        mPager = (HackyViewPager) findViewById(R.id.pager);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), imageUrls);
        mPager.setAdapter(adapter);
        // Written for page 1 before the listener exists; a different start index updates it
        // through onPageSelected once setCurrentItem moves the pager.
        String text = getString(R.string.public_image_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);

        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int selected) {
                position = selected;
                String text = getString(R.string.public_image_indicator, selected + 1, mPager.getAdapter().getCount());
                indicator.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the listener is attached, so moving from page 0 to, say, index 2 of 5 fires
        // onPageSelected and the caption gets arguments 3 and 5; a start index of 0 changes
        // nothing and keeps the initial text.
        mPager.setCurrentItem(position);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (requestCode == 500) {
            saveImage();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle state) {
        super.onSaveInstanceState(outState, state);
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", mPager.getCurrentItem());
    }

    private void saveImage() {
        // 保存图片
        ImageLoader.getInstance();
        // The callbacks may arrive off the UI thread, so each one posts its toast through
        // runOnUiThread.
        ImageLoader.saveImage(context, imageUrls[position], new SaveImageCallback() {
            @Override
            public void onSuccess() {
                LogUtils.log("工作线程：" + Thread.currentThread());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.log("主线程：" + Thread.currentThread());
                        ToastUtils.show("图片保存成功");
                    }
                });
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("图片保存失败");
                    }
                });
            }
        });
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // The field is restored and the pager is moved to it.
            position = savedInstanceState.getInt("STATE_POSITION", mPager.getCurrentItem());
            mPager.setCurrentItem(position);
        }
    }

    private class FragmentAdapter extends FragmentPagerAdapter {
        public String[] urls;

        public FragmentAdapter(FragmentManager fm, String[] urls) {
            super(fm);
            this.urls = urls;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position,
            // so each URL gets one ImageFragment built from it.
            return ImageFragment.newInstance(urls[position]);
        }

        @Override
        public int getCount() {
            // A null URL array gives an empty pager.
            if (urls == null)
                return 0;
            return urls.length;
        }
    }

}

/*
 * Full-screen swipeable viewer for an array of image URLs passed in the intent, opening at a given
 * index. Each page inflates its own layout, shows a shared default bitmap and asks ImageLoader to
 * display the URL into a PhotoView. A counter shows the 1-based page over the total. When a page
 * is destroyed, and for every remaining page when the activity is destroyed, its image views are
 * cleared and tagged as cancelled; only after that is the shared default bitmap recycled.
 */
package com.jaldeto.hire.utils.showNetImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.HackyViewPager;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator.PageIndicator;
import com.jaldeto.hire.utils.showNetImage.imageviewpager.photoview.PhotoView;

import utils.LogUtils;
import image.ImageLoader;

public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    HackyViewPager pager;

    @BindView(R.id.indicator)
    PageIndicator mIndicator;

    @BindView(R.id.indicator_number)
    TextView indicator_number;

    @BindView(R.id.show_cacel_img)
    ImageView mCacelImg;

    @BindView(R.id.save_picture_btn)
    TextView savePictureBtn;

    /**
     * Bound to the close image: finishes the screen and requests a garbage collection.
     */
    @OnClick({R.id.show_cacel_img})
    void OnClick(final View v) {
        if (v.getId() == R.id.show_cacel_img) {
            this.finish();
            System.gc();
        }
    }

    private String[] imageUrls;
    /**
     * Zero-based index of the page shown, written by onPageSelected and onRestoreInstanceState.
     */
    private int position;

    private Bitmap defaultBitmap;


    @Override
    protected void initView() {
        super.initView();
        // Reads the URL array and the starting index, which defaults to 0.
        imageUrls = getIntent().getStringArrayExtra("image_urls");
        position = getIntent().getIntExtra("image_position",0);
        defaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_default);
        pager.setAdapter(new ImagePagerAdapter(imageUrls, this));
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(position);
        mIndicator.setViewPager(pager);
        // The counter is 1-based, e.g. position 2 of five URLs reads "3/5".
        indicator_number.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    protected void onDestroy() {
        // Every page still attached to the pager drops its bitmaps, so none is left drawing the
        // default bitmap recycled below; drawing a recycled bitmap throws.
        for(int i = 0;i<pager.getChildCount();i++){
            View layout = pager.getChildAt(i);
            ImageView image = (ImageView) layout.findViewById(R.id.image);
            image.setImageBitmap(null);
            image.setTag(R.id.imgview_cancel, true);//通知图片 被取消加载
            ((ImageView) layout.findViewById(R.id.default_img)).setImageBitmap(null);
        }
        // Recycled only after the loop, once no page view references it.
        if(defaultBitmap!=null && !defaultBitmap.isRecycled()){
            defaultBitmap.recycle();
            defaultBitmap = null;
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPageSelected(int selected) {
        position = selected;
        indicator_number.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle state) {
        super.onSaveInstanceState(outState, state);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        private String[] urls;
        private LayoutInflater inflater;
        private Context context;

        ImagePagerAdapter(String[] imageUrls, Context context) {
            // A null URL array becomes an empty one, so getCount returns 0.
            this.urls = imageUrls == null ? new String[0] : imageUrls;
            this.context = context;
            inflater = getLayoutInflater();
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public int getCount() {
            return urls.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            String url = urls[position];
            View layout = (View) object;
            ImageView image = (ImageView) layout.findViewById(R.id.image);
            image.setTag(R.id.imgview_cancel, true);//通知图片 被取消加载
            image.setImageBitmap(null);
            ((ImageView) layout.findViewById(R.id.default_img)).setImageBitmap(null);
            ((ViewPager) container).removeView(layout);
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            Log.d("test", "instantiateItem_position=" + position);
            // Inflated without attaching, then added at index 0 explicitly; the returned layout is
            // the object that isViewFromObject compares against.
            View imageLayout = inflater.inflate(R.layout.csl_show_image_item, view, false);
            PhotoView image = (PhotoView) imageLayout.findViewById(R.id.image);
            final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
            ImageView De_Img = (ImageView) imageLayout.findViewById(R.id.default_img);
            // Both views start on the shared default bitmap until ImageLoader replaces the
            // PhotoView's image.
            De_Img.setImageBitmap(defaultBitmap);
            image.setImageBitmap(defaultBitmap);
            ImageLoader.getInstance().displayImage(context, urls[position], image);
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * The pager keeps no restored state, and the update hooks below do nothing.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    @Override
    protected int getLayoutId() {
        // Makes the window full screen as a side effect of being asked for the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.csl_show_image;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        LogUtils.log("onPageScrolled");
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        LogUtils.log("onPageScrollStateChanged");
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }
    }
}

/*
 * Lists image buckets in a ListView, one row per bucket, each with a caption built from the
 * bucket's name and count and a thumbnail of its first image. Buckets come from the
 * ImageDataManager singleton when data is initialised. Thumbnails go through a BitmapCache, which
 * loads off the main thread and reports back through thumbCallback. Because rows are recycled,
 * each thumbnail view is tagged with the source path of the image it should show, and the callback
 * applies a bitmap only while its path still matches that tag. On destroy the visible thumbnails
 * and the cache are cleared.
 */
package com.jaldeto.hire.utils.showImage.selectpic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldeto.hire.R;
import com.jaldeto.hire.base.BaseActivity;
import com.jaldeto.hire.utils.showImage.ImageBucket;
import com.jaldeto.hire.utils.showImage.ImageItem;
import com.jaldeto.hire.utils.showImage.selectpic.cache.BitmapCache;

import utils.StringUtils;
import utils.StringUtils2;
import album.ImageDataManager;

import java.util.List;

public class SelPicDictionaryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.forum_publish_selpic_lv)
    ListView listview;
    private Bundle extras;

    private ImageDataManager imageManager;

    private List<ImageBucket> buckets;

    private BitmapCache bitmapCache;
    /**
     * Static, so it is shared across instances; ThumbLoader falls back to this bitmap when a
     * decode yields nothing.
     */
    public static Bitmap defaultBitmap;

    private String logTag = "SelPicDictionaryActivity";

    /**
     * Request code that onActivityResult checks; only a result carrying it is forwarded.
     */
    int requestCode = 1001;

    /**
     * Initialises the manager with the application context rather than the activity, then fetches
     * the bucket list that the adapter indexes by row position.
     */
    private void loadBuckets() {
        imageManager = ImageDataManager.getInstance();
        imageManager.init(this.getApplicationContext());
        buckets = imageManager.getBuckets(false);
        defaultBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.icon_default);
    }


    /**
     * Detaches bitmaps from every row currently attached to the list, then empties the cache map;
     * any exception along the way is ignored and a garbage collection is still requested.
     */
    private void recycleImages() {
        try {
            for (int i = 0; i < listview.getChildCount(); i++) {
                ImageView img = (ImageView) listview.getChildAt(i).findViewById(R.id.pic);
                img.setImageBitmap(null);
            }
            bitmapCache.getCache().clear();
        } catch (Exception e) {
        }
        System.gc();
    }

    @Override
    public void initData() {
        extras = this.getIntent().getExtras();
        loadBuckets();
    }

    @Override
    protected void initView() {
        super.initView();
        initListeners();
        bitmapCache = new BitmapCache();

        listview = (ListView) findViewById(R.id.forum_publish_selpic_lv);
        listview.setAdapter(new GridAdapter());
        listview.setOnItemClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1001 with RESULT_OK passes its data straight back to the caller and closes
        // this screen; any other result leaves it open.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.csl_forum_publish_selpic;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycleImages();
    }

    /**
     * Adapter over buckets that keeps a ViewHolder as each row's tag, so views are looked up by id
     * only when a row is first inflated.
     */
    class GridAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(SelPicDictionaryActivity.this).inflate(
                        R.layout.csl_forum_selpic_item, null);
                holder.thumb = (ImageView) convertView.findViewById(R.id.pic);
                holder.title = (TextView) convertView.findViewById(R.id.txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            ImageBucket item = buckets.get(position);
            // The caption comes from a string resource formatted with the bucket name and its
            // image count.
            holder.title.setText(StringUtils.format(context, R.string.forum_public_select_pic, item.bucketName,
                    item.count));

            List<ImageItem> imageList = item.imageList;
            // Only the first image of a bucket is used as its thumbnail; a null or empty image
            // list gets the default icon and starts no load.
            if (imageList != null && imageList.size() > 0) {
                String thumbPath = item.imageList.get(0).thumbnailPath;
                String sourcePath = item.imageList.get(0).imagePath;
                // The tag records which image this recycled view now belongs to; thumbCallback
                // compares the loaded path against it before showing anything.
                holder.thumb.setTag(sourcePath);
                bitmapCache.loadImage(holder.thumb, thumbPath, sourcePath, thumbCallback);
            } else {
                holder.thumb.setImageDrawable(getResources().getDrawable(R.mipmap.icon_default));
            }

            return convertView;
        }

        public int getCount() {
            // Zero rows when StringUtils2 reports the bucket list empty, otherwise one row per
            // bucket.
            return StringUtils2.isEmpty(buckets) ? 0 : buckets.size();
        }

        public Object getItem(int position) {

            return buckets.get(position);
        }

        public long getItemId(int position) {

            // Every row reports id 0, so the id passed to item-click listeners does not identify a
            // bucket.
            return 0;
        }

    }

    /**
     * Receives the source path as objects[0], which BitmapCache passes both on a cache hit and
     * after a background load; a null view or bitmap is only logged.
     */
    BitmapCache.LoadCallback thumbCallback = new BitmapCache.LoadCallback() {
        @Override
        public void onLoaded(ImageView view, Bitmap bitmap, Object... objects) {
            if (view == null || bitmap == null) {
                Log.e(logTag, "callback, bmp null");
                return;
            }
            String path = (String) objects[0];
            // A mismatch means the row was rebound while loading, e.g. its tag moved from path A
            // to path B before A's bitmap arrived, so A's bitmap is dropped rather than shown in
            // B's row.
            if (path != null && path.equals((String) view.getTag())) {
                view.setImageBitmap(bitmap);
            } else {
                Log.e(logTag, "callback, bmp not match");
            }
        }
    };

    class ViewHolder {
        private ImageView thumb;
        private TextView title;
    }
}

/*
 * Fills a grid with one SquareImageView per url, reusing the recycled view when the grid offers
 * one, and lets Glide load each url into it. The type passed in picks only how large the picture
 * is loaded.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Square picture cells for a grid of image urls. Type 1 is a list row and loads small
 * thumbnails; type 2 is a detail page and loads the pictures whole.
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * Edge in pixels that Glide's override asks for in type 1, so list rows decode a downsampled
     * bitmap instead of the full image.
     */
    private static final int THUMBNAIL_SIZE = 300;

    private final Context context;
    private final List<String> urls;
    private final int type;

    public ImageGridAdapter(Context context, List<String> urls, int type) {
        this.context = context;
        this.urls = urls;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView do not check for null, but the grid
        // calls them only for positions below this count.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter has one view type, so a recycled view is always one of its
        // SquareImageViews; the scale type is set on both paths.
        ImageView imageView = convertView == null ? new SquareImageView(context) : (ImageView) convertView;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (type == 1) {
            Glide.with(context).load(urls.get(position)).override(THUMBNAIL_SIZE).into(imageView);
        } else {
            Glide.with(context).load(urls.get(position)).into(imageView);
        }
        return imageView;
    }

    /**
     * As tall as the column is wide.
     */
    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes the measured height follow the
            // width, e.g. a 120 px column gives a 120 × 120 px cell.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

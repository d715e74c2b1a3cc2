/*
 * Feeds ImageBean pictures to a list, one plain ImageView per row, with setData swapping the whole
 * list. A view is set up only when first created; a recycled one already has its layout, scaling
 * and padding.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import model.ImageBean;

/**
 * A detail page's pictures one under the other, each the full width at its own proportions.
 * Type 1 is a skill's page and type 2 a post's, where the pictures stand further apart.
 */
public class ImageGridAdapter2 extends BaseAdapter {

    private final Context context;
    private List<ImageBean> images;
    private final int type;

    public ImageGridAdapter2(Context context, List<ImageBean> images, int type) {
        this.context = context;
        this.images = images;
        this.type = type;
    }

    /**
     * Replaces the list and tells the list view to ask getCount and getView again.
     */
    public void setData(List<ImageBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // A width of MATCH_PARENT with a height of WRAP_CONTENT, plus adjustViewBounds, lets
            // each row take the picture's aspect ratio at full width.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Converts dp to px with the screen density: 10 dp for type 2, 5 dp otherwise, e.g. 10
            // × 3.0 = 30 px on a density-3 screen, set only as top padding.
            int gap = (int) ((type == 2 ? 10 : 5) * context.getResources().getDisplayMetrics().density);
            imageView.setPadding(0, gap, 0, 0);
        }
        Glide.with(context).load(images.get(position).getUrl()).into(imageView);
        return imageView;
    }
}

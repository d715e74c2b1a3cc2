/*
 * Binds each followed CircleBean into an item_circle_focus_row row through RowAdapter.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jaldeto.hire.R;

import java.util.List;

import adapter.RowAdapter;
import model.CircleBean;

/**
 * The circles the user follows: picture, "#title" and how many follow it.
 */
public class CircleFocusAdapter extends RowAdapter<CircleBean> {

    public CircleFocusAdapter(Context context, List<CircleBean> circles) {
        super(context, circles, R.layout.item_circle_focus_row);
    }

    @Override
    protected void bind(View view, CircleBean circle) {
        // A 3 dp corner radius in px, recomputed on each bind, e.g. 9 px at density 3; the int
        // cast drops any fraction.
        int radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        // Glide rounds the loaded bitmap, and this request replaces any earlier one on the same
        // ImageView.
        Glide.with(context).load(circle.display_image).transform(new RoundedCorners(radius))
                .into((ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_title)).setText("#" + circle.title);
        ((TextView) view.findViewById(R.id.tv_focus_num)).setText("关注 " + circle.follow_num);
    }
}

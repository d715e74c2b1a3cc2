/*
 * Shows circles as grid cells through RowAdapter, inflating item_circle_grid_cell for each cell
 * and filling it in bind.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldeto.hire.R;

import java.util.List;

import model.CircleBean;

/**
 * The circles strip on the circle home: each circle's round picture over "#title".
 */
public class CircleGridAdapter extends RowAdapter<CircleBean> {

    public CircleGridAdapter(Context context, List<CircleBean> circles) {
        super(context, circles, R.layout.item_circle_grid_cell);
    }

    @Override
    protected void bind(View view, CircleBean circle) {
        // Glide loads display_image off the main thread and circleCrop masks it round; a recycled
        // cell's earlier request on this ImageView is replaced, so the cell does not keep an old
        // picture.
        Glide.with(context).load(circle.display_image).circleCrop().into((ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_title)).setText("#" + circle.title);
    }
}

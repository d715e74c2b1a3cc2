package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaldeto.hire.R;

import java.util.List;

import model.CircleBean;

/**
 * The circles strip on the circle home: each circle's round picture over "#title".
 */
public class CircleGridAdapter extends BaseAdapter {

    private final Context context;
    private final List<CircleBean> circles;

    public CircleGridAdapter(Context context, List<CircleBean> circles) {
        this.context = context;
        this.circles = circles;
    }

    @Override
    public int getCount() {
        return circles == null ? 0 : circles.size();
    }

    @Override
    public Object getItem(int position) {
        return circles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_circle_grid_cell, parent, false);
        CircleBean circle = circles.get(position);
        Glide.with(context).load(circle.display_image).circleCrop().into((ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_title)).setText("#" + circle.title);
        return view;
    }
}

package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jaldeto.hire.R;

import java.util.List;

import model.CircleBean;

/**
 * The circles the user follows: picture, "#title" and how many follow it.
 */
public class CircleFocusAdapter extends BaseAdapter {

    private final Context context;
    private final List<CircleBean> circles;

    public CircleFocusAdapter(Context context, List<CircleBean> circles) {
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
                : LayoutInflater.from(context).inflate(R.layout.item_circle_focus_row, parent, false);
        CircleBean circle = circles.get(position);
        int radius = (int) (3 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(circle.display_image).transform(new RoundedCorners(radius))
                .into((ImageView) view.findViewById(R.id.iv_pic));
        ((TextView) view.findViewById(R.id.tv_title)).setText("#" + circle.title);
        ((TextView) view.findViewById(R.id.tv_focus_num)).setText("关注 " + circle.follow_num);
        return view;
    }
}

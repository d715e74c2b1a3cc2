package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.WorkType;

/**
 * The first level of work types: each its icon over its name, the selected one's name coloured.
 */
public class WorkTypeIconAdapter extends BaseAdapter {

    private final Context context;
    private final List<WorkType> workTypes;

    public WorkTypeIconAdapter(Context context, List<WorkType> workTypes) {
        this.context = context;
        this.workTypes = workTypes;
    }

    @Override
    public int getCount() {
        return workTypes == null ? 0 : workTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return workTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_work_type_icon, parent, false);
        WorkType workType = workTypes.get(position);
        ImageView icon = view.findViewById(R.id.iv_icon);
        if (workType.resId != 0) {
            icon.setImageResource(workType.resId);
        } else {
            icon.setImageDrawable(null);
        }
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(workType.name);
        name.setTextColor(workType.isSelected ? 0xFFEE9A49 : 0xFF333333);
        return view;
    }
}

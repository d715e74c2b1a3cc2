package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.WorkType;

/**
 * Work types as chips, the selected ones filled. Subclasses show other items as chips by reading
 * their name and selection.
 */
public class WorkTypeAdapter extends BaseAdapter {

    private static final int SELECTED_BACKGROUND = 0xFFEE9A49;
    private static final int NORMAL_BACKGROUND = 0xFFF5F5F5;

    private final Context context;
    private final List<?> items;

    public WorkTypeAdapter(Context context, List<?> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chip = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_select_chip, parent, false));
        Object item = items.get(position);
        chip.setText(nameOf(item));
        boolean selected = isSelected(item);
        chip.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        chip.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        return chip;
    }

    protected String nameOf(Object item) {
        return ((WorkType) item).name;
    }

    protected boolean isSelected(Object item) {
        return ((WorkType) item).isSelected;
    }
}

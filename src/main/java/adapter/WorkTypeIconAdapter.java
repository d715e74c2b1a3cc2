/*
 * Binds each WorkType into an item_work_type_icon row through RowAdapter.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.WorkType;

/**
 * The first level of work types: each its icon over its name, the selected one's name coloured.
 */
public class WorkTypeIconAdapter extends RowAdapter<WorkType> {

    public WorkTypeIconAdapter(Context context, List<WorkType> workTypes) {
        super(context, workTypes, R.layout.item_work_type_icon);
    }

    @Override
    protected void bind(View view, WorkType workType) {
        ImageView icon = view.findViewById(R.id.iv_icon);
        // A resId of 0 means no icon; the drawable is cleared so a recycled row does not keep the
        // previous item's icon.
        if (workType.resId != 0) {
            icon.setImageResource(workType.resId);
        } else {
            icon.setImageDrawable(null);
        }
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(workType.name);
        // The name's colour is set in both states, for the same recycling reason.
        name.setTextColor(workType.isSelected ? 0xFFEE9A49 : 0xFF333333);
    }
}

/*
 * Draws chips from any list of items: bind takes each chip's text and state from nameOf and
 * isSelected, which read WorkType here and which subclasses override for other item types. Colours
 * are set in both states, so recycled chips always match their item.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jaldeto.hire.R;

import java.util.List;

import model.WorkType;

/**
 * Work types as chips, the selected ones filled. Subclasses show other items as chips by reading
 * their name and selection.
 */
public class WorkTypeAdapter extends RowAdapter<Object> {

    private static final int SELECTED_BACKGROUND = 0xFFEE9A49;
    private static final int NORMAL_BACKGROUND = 0xFFF5F5F5;

    /**
     * Takes List<?>, so the item type is checked only by the casts in nameOf and isSelected when a
     * row is drawn.
     */
    public WorkTypeAdapter(Context context, List<?> items) {
        super(context, items, R.layout.item_select_chip);
    }

    @Override
    protected void bind(View view, Object item) {
        TextView chip = (TextView) view;
        chip.setText(nameOf(item));
        boolean selected = isSelected(item);
        chip.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
        chip.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
    }

    protected String nameOf(Object item) {
        return ((WorkType) item).name;
    }

    protected boolean isSelected(Object item) {
        return ((WorkType) item).isSelected;
    }
}

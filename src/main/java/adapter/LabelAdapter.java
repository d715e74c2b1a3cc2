package adapter;

import android.content.Context;

import java.util.List;

import model.LabelItem;

/**
 * The evaluation labels of the chosen star level, as chips; the picked ones are filled.
 */
public class LabelAdapter extends WorkTypeAdapter {

    public LabelAdapter(Context context, List<LabelItem> labels) {
        super(context, labels);
    }

    @Override
    protected String nameOf(Object item) {
        return ((LabelItem) item).name;
    }

    @Override
    protected boolean isSelected(Object item) {
        return ((LabelItem) item).isSelected;
    }
}

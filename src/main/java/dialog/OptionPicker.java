/*
 * Shows one wheel over data in a BottomDialog. selectedIndex is shared by the wheel's listener,
 * setSelectedIndex and show, and show clamps it into range. setData must come before show, and
 * with empty data show does nothing.
 */
package dialog;

import android.content.Context;

import com.jaldeto.hire.R;
import com.jaldeto.hire.ui.customView.datePick.DatePickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single wheel over a list of texts; confirming answers the chosen index and text.
 */
public class OptionPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String option);
    }

    private final BottomDialog dialog;
    private final DatePickerView optionView;
    private List<String> data = new ArrayList<>();
    private int selectedIndex;

    public OptionPicker(Context context, OnOptionSelectedListener listener) {
        dialog = new BottomDialog(context, R.layout.dialog_option_wheel);
        optionView = (DatePickerView) dialog.getView(R.id.dpv_option);
        optionView.setOnSelectListener((position, text) -> selectedIndex = position);
        dialog.getView(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.getView(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            // The guard covers data being replaced by a shorter list after show.
            if (selectedIndex < data.size()) {
                listener.onOptionSelected(selectedIndex, data.get(selectedIndex));
            }
        });
    }

    public void setData(List<String> data) {
        // Keeps the caller's list itself, so changes the caller makes to it appear on the next
        // show.
        this.data = data;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void show() {
        if (data.isEmpty()) {
            return;
        }
        // With 3 items, an index of 7 becomes 2 and an index of -1 becomes 0.
        selectedIndex = Math.max(0, Math.min(data.size() - 1, selectedIndex));
        optionView.setData(data);
        optionView.setSelected(selectedIndex);
        dialog.show();
    }
}

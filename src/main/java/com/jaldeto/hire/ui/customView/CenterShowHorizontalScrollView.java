/*
 * setDatas rebuilds one TextView per string inside a single horizontal LinearLayout; tapping an
 * item selects it through setSelectPosition and then reports the index to the listener.
 * setSelectPosition recolours every child and, for an index in range, posts a smooth scroll that
 * puts the item's centre at the view's centre.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal strip of texts; the selected one is highlighted and scrolled to the middle.
 */
public class CenterShowHorizontalScrollView extends HorizontalScrollView {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * ARGB colours with full alpha for the chosen item and for the rest.
     */
    private static final int SELECTED_COLOR = 0xFFEE9A49;
    private static final int NORMAL_COLOR = 0xFF666666;

    /**
     * HorizontalScrollView takes a single child, so all items live in this one layout.
     */
    private final LinearLayout container;
    private OnItemClickListener listener;

    public CenterShowHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setDatas(List<String> datas) {
        // Old items go and new ones start in the normal colour, so any previous selection is lost
        // until setSelectPosition is called again.
        container.removeAllViews();
        // 15 dp in pixels, e.g. density 2 gives 30 px on each side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            TextView item = new TextView(getContext());
            item.setText(datas.get(i));
            item.setTextSize(15);
            item.setTextColor(NORMAL_COLOR);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            // Copy of i that the lambda can capture; it is the index passed to the listener.
            int position = i;
            item.setOnClickListener(v -> {
                setSelectPosition(position);
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setSelectPosition(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        // An index outside the items, such as -1, only recolours every item as normal and does not
        // scroll.
        if (position >= 0 && position < container.getChildCount()) {
            View selected = container.getChildAt(position);
            // Runs after layout, when the item's place is known.
            post(() -> smoothScrollTo(selected.getLeft() + selected.getWidth() / 2 - getWidth() / 2, 0));
        }
    }

    /**
     * One listener only; a new call replaces the previous one, and null stops the reports while
     * taps still select.
     */
    public void setOnItemClickLister(OnItemClickListener listener) {
        this.listener = listener;
    }
}

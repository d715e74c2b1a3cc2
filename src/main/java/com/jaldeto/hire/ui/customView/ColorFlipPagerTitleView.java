/*
 * Shows a tab title, 10dp of side padding on one centred line, that takes either the normal or the
 * selected colour and switches between them once a page swipe passes its halfway point.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A tab title that flips from its normal to its selected colour halfway through a page change.
 */
public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {

    private int normalColor;
    private int selectedColor;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Scales 10dp to pixels; at density 2 this gives 20px each side.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // The normal colour shows at once, but the selected colour only shows after onSelected or
        // onEnter.
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Leaving tab: it stays selected until the swipe is half done, so 0.3 keeps the selected
        // colour and 0.5 turns it normal.
        setTextColor(leavePercent >= 0.5f ? normalColor : selectedColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of onLeave, so the two tabs swap colours at the same moment.
        setTextColor(enterPercent >= 0.5f ? selectedColor : normalColor);
    }
}

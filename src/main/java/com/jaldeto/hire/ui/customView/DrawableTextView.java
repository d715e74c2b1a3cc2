package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose compound icon can be swapped, e.g. a like or collect icon when its state
 * changes. The new icon takes the place and size of the one it replaces.
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableImage(int resId) {
        Drawable icon = getContext().getResources().getDrawable(resId, getContext().getTheme());
        Drawable[] drawables = getCompoundDrawables();
        // The first side holding an icon keeps it; with none, the icon goes to the left.
        int side = 0;
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                side = i;
                break;
            }
        }
        Drawable old = drawables[side];
        if (old != null && !old.getBounds().isEmpty()) {
            icon.setBounds(old.getBounds());
        } else {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        drawables[side] = icon;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}

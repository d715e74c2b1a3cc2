/*
 * Draws one dot per adapter page in a row centred in the view, the current page opaque white and
 * the others translucent white. setViewPager stores the pager and adds a listener that redraws on
 * each page change. Until a pager with an adapter is set, nothing is drawn.
 */
package com.jaldeto.hire.utils.showNetImage.imageviewpager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a pager, one a page, the current one filled.
 */
public class PageIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private ViewPager pager;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A 3dp radius and an 8dp gap between dot edges.
        radius = 3 * density;
        gap = 8 * density;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Added beside the pager's own listener, which stays in place.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Draws the current page right away, before any swipe.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // With a count of zero the loop draws nothing.
        int count = pager.getAdapter().getCount();
        float step = radius * 2 + gap;
        // The row is count * step - gap wide, with no gap after the last dot, and x is the first
        // dot's centre. At density 1 with 3 dots, step is 14 and the row is 34, so in a 100px view
        // x = 33 + 3 = 36.
        float x = (getWidth() - (count * step - gap)) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // ARGB: 0x66 alpha gives the unselected dots partial opacity.
            paint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x66FFFFFF);
            canvas.drawCircle(x + i * step, y, radius, paint);
        }
    }
}

// Stand-in for MagicIndicator's LinePagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A rounded line along the bottom that slides from title to title with the pager. By default it is
 * as wide as the title; in MODE_EXACTLY it is lineWidth wide, centred under the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /**
     * In this stub only MODE_EXACTLY changes the width, and any other mode uses the title's full
     * bounds. So the library's MODE_WRAP_CONTENT, which follows the text's bounds, is not
     * imitated.
     */
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineHeight;
    /**
     * This starts at 0, so MODE_EXACTLY draws an empty line until a width is set. The library's
     * default width is 10dp.
     */
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titleViews;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /**
     * Paces the line's left edge between two titles.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    /**
     * Paces the line's right edge between two titles.
     */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /**
     * This takes one colour only, unlike the library's setColors(Integer...), which blends between
     * colours from page to page.
     */
    public void setColors(int color) {
        paint.setColor(color);
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        View current = titleViews.get(Math.min(position, titleViews.size() - 1));
        View next = titleViews.get(Math.min(position + 1, titleViews.size() - 1));
        float left = left(current) + (left(next) - left(current)) * startInterpolator.getInterpolation(positionOffset);
        float right = right(current) + (right(next) - right(current)) * endInterpolator.getInterpolation(positionOffset);
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float left(View title) {
        return mode == MODE_EXACTLY ? (title.getLeft() + title.getRight() - lineWidth) / 2 : title.getLeft();
    }

    private float right(View title) {
        return mode == MODE_EXACTLY ? (title.getLeft() + title.getRight() + lineWidth) / 2 : title.getRight();
    }
}

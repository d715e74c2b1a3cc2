// Stand-in for AMap's MapView: the map view.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.MarkerOptions;

/**
 * No map renderer can be had, so it draws a plain background and the titles of its markers.
 */
public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#E8E4DA"));
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public AMap getMap() {
        return map;
    }

    // The lifecycle calls have nothing to start or free.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One line per marker title, stacked around the middle.
        float lineHeight = paint.getFontSpacing();
        float y = (getHeight() - lineHeight * map.markers.size()) / 2 - paint.ascent();
        for (MarkerOptions marker : map.markers) {
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), getWidth() / 2f, y, paint);
            }
            y += lineHeight;
        }
    }
}

/*
 * Draws the picture through baseMatrix, which fits it to the view and is recomputed when the
 * picture or view size changes, followed by zoomMatrix, which holds the user's zoom and pan.
 * Pinch, double tap and drag change zoomMatrix, and then apply() clamps the pan and pushes the
 * combined matrix to the view. The zoom level is read from zoomMatrix's x scale, and anything
 * above 1.01 counts as zoomed. While zoomed, the parent is asked not to intercept touches.
 */
package com.jaldeto.hire.utils.showNetImage.imageviewpager.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that fits its picture to the view and lets it be zoomed: pinch to zoom, double tap
 * to zoom in or back, drag to move a zoomed picture. While zoomed it keeps the drags from the
 * pager, until the picture's edge is reached.
 */
public class PhotoView extends ImageView {

    /**
     * Limits relative to the fitted size: 1 is the whole picture fitted and 3 is three times that.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView uses the image matrix only in MATRIX mode.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is the change since the last event, applied around the fingers' focal
                // point.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Example: at scale 2.5 the target is 1, so the factor is 0.4; at scale 1 the
                // target is 2.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                zoomBy(target / getScale(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Unzoomed drags are consumed but do nothing, and the ACTION_DOWN rule leaves the
                // pager free to take them.
                if (getScale() > 1.01f) {
                    RectF rect = displayRect();
                    // At the picture's edge the pager may take the drag again.
                    boolean atEdge = (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= getWidth());
                    // dx is the previous minus the current x, so dx < 0 is a rightward finger
                    // move; with the left edge already at 0 there is nothing more to show, so the
                    // pager may intercept.
                    getParent().requestDisallowInterceptTouchEvent(!atEdge);
                    // apply() pulls back any overshoot past the edges.
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set a picture before the fields here exist.
        if (zoomMatrix == null) {
            return;
        }
        // A new picture starts unzoomed.
        zoomMatrix.reset();
        fitBase();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new view size needs a new fit; the null check covers frames set during construction.
        if (changed && zoomMatrix != null) {
            fitBase();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The choice is made at the start of each gesture: zoomed keeps it here, unzoomed lets
            // the pager swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returns true so the rest of the gesture keeps arriving.
        return true;
    }

    private float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Only the x scale is read, since postScale always scales x and y by the same factor.
        return values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // Example: at 2.5, a factor of 1.5 wants 3.75, which is clamped to 3, so postScale applies
        // 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, focusX, focusY);
        apply();
    }

    /**
     * Fits the whole picture in the view, centred.
     */
    private void fitBase() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Before layout (width 0) or without a sized picture, the base stays identity; setFrame
        // refits later.
        if (drawable != null && getWidth() > 0 && drawable.getIntrinsicWidth() > 0) {
            RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF view = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(source, view, Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    /**
     * Keeps a zoomed picture over the view (no gap where it could cover it) and draws it.
     */
    private void apply() {
        RectF rect = displayRect();
        float dx = 0, dy = 0;
        // Narrower than the view it is centred; wider, a gap at either side is closed. Example: in
        // a 1000px view with left 50 and width 1500, dx is -50.
        if (rect.width() <= getWidth()) {
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        // The correction goes into zoomMatrix so later gestures start from the clamped position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * The picture's bounds in view coordinates; empty when there is no drawable.
     */
    private RectF displayRect() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix(baseMatrix);
            matrix.postConcat(zoomMatrix);
            matrix.mapRect(rect);
        }
        return rect;
    }
}

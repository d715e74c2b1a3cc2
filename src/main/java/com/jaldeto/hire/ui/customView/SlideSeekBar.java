/*
 * A seek bar whose touch handling is filtered by a status: it swallows touches on or near the
 * thumb, swallows touches away from it, swallows everything, or behaves normally. Each event's
 * position is compared with the thumb rectangle captured at touch-down, padded by a fixed slop.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 拖动条
 */
public class SlideSeekBar extends AppCompatSeekBar {
    /**
     * 定义状态值
     * <p>
     * 1. STATUS_CLICK：触点在滑块范围内时拦截，滑块不能拖动
     * 2. STATUS_SLIDE：触点在滑块范围外时拦截，只能拖动滑块
     * 3. STATUS_UNABLE：拦截所有触摸
     */
    private SlideSeekBar.TouchStatus status = TouchStatus.STATUS_CLICK;

    public enum TouchStatus {
        STATUS_ENABLE, STATUS_CLICK, STATUS_SLIDE, STATUS_UNABLE
    }

    /**
     * 滑动误差
     */
    private int touchSlop = 50;
    /**
     * 当前触点的坐标
     */
    private int touchX, touchY;
    /**
     * 滑块的矩形范围
     */
    private Rect thumbBounds;

    public SlideSeekBar(Context context) {
        super(context);
    }

    public SlideSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            thumbBounds = getThumb().getBounds();
        }
        touchX = (int) event.getX();
        touchY = (int) event.getY();
        // Returning true consumes the event without passing it to the seek bar, so progress does
        // not change; STATUS_ENABLE always reaches the default handling.
        if ((status == TouchStatus.STATUS_CLICK && !isOutside()) ||
                (status == TouchStatus.STATUS_SLIDE && isOutside())) {
            return true;
        } else if (status == TouchStatus.STATUS_UNABLE) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 判断当前手指滑动是否在滑块范围外
     *
     * @return t/f
     */
    private boolean isOutside() {
        // Example: a thumb spanning x 100 to 140 with slop 50 counts any x from 50 to 190 as
        // inside.
        return touchX < thumbBounds.left - touchSlop ||
                touchX > thumbBounds.right + touchSlop ||
                touchY < thumbBounds.top - touchSlop ||
                touchY > thumbBounds.bottom + touchSlop;
    }

    public void setStatus(SlideSeekBar.TouchStatus status) {
        this.status = status;
    }

}

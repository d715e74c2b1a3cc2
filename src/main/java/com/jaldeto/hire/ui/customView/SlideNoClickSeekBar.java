/*
 * A slide-to-confirm bar: a drag that reaches 100 locks the bar and reports success, a drag
 * released short of it snaps back to 0 and reports cancel, and a touch that does not start near
 * the thumb is ignored. The bar listens to its own progress changes, so each setProgress call here
 * can re-enter onProgressChanged; reset re-enables it for another attempt.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 滑动才会进度的滑动条
 */
public class SlideNoClickSeekBar extends AppCompatSeekBar implements SeekBar.OnSeekBarChangeListener {
    private SlidingListener slidingListener;
    private int progress;
    /**
     * When true, reaching 100 neither disables the bar nor reports success.
     */
    public boolean stopped;

    public SlideNoClickSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public SlideNoClickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    /**
     * 添加监听
     *
     * @param slidingListener 监听器
     */
    public void setOnSlidingListener(SlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    public void setStop(boolean stopped) {
        this.stopped = stopped;
    }

    /**
     * 重置
     */
    public void reset() {
        this.setEnabled(true);
        this.setProgress(0);
        this.stopped = false;
    }

    /**
     * 拖动条发生变化时
     *
     * @param seekBar  拖动控件
     * @param progress 显示进度
     * @param fromUser 是否由用户操作
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.progress = progress;
        if (progress <= 0) {
            this.setProgress(0);
            if (slidingListener != null) {
                slidingListener.onCancel();
            }
        }
        // Disabling blocks further drags until reset is called.
        if (progress >= 100 && !stopped) {
            this.setEnabled(false);
            this.setProgress(100);
            if (slidingListener != null) {
                slidingListener.onSuccess();
            }
        }
        if (progress > 0 && progress < 100 && slidingListener != null) {
            slidingListener.onSliding();
        }
    }

    /**
     * 开始拖动
     *
     * @param seekBar 滑动块
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 停止拖动
     *
     * @param seekBar 滑动块
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: released at 60, the bar jumps back to 0 and onCancel fires; released at 0 or
        // 100 nothing happens here.
        if (progress > 0 && progress < 100) {
            this.setProgress(0);
            if (slidingListener != null) {
                slidingListener.onCancel();
            }
        }
    }

    /**
     * 只有开始点控住滑块才触发滑动事件
     *
     * @param event 触摸事件
     * @return 是否触发
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int thumbLeft = getThumb().getBounds().left, thumbRight = getThumb().getBounds().right;
            int thumbOffset = getThumbOffset();
            int[] location = new int[2];
            getLocationOnScreen(location);
            // The accepted band is the thumb's screen-space span with both edges shifted right by
            // a third of its right bound minus the thumb offset. Example: bounds 0 to 60, offset
            // 0, view at screen x 100: a down at x from 121 to 179 is accepted.
            int x = (int) event.getRawX(), seekLeft = thumbLeft + location[0], seekRight = thumbRight + location[0] + thumbRight / 3 - thumbOffset;
            if (x <= seekLeft + thumbRight / 3 - thumbOffset || x >= seekRight) {
                // Returning false on the down event means this view gets no further events of that
                // gesture, so the bar does not move.
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    public interface SlidingListener {
        void onCancel();

        void onSuccess();

        void onSliding();
    }
}

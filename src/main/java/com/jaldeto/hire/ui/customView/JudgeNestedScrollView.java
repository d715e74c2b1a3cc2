package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that can be told to stop taking drags, so that once its tab bar is pinned
 * the drags go to the pages below.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A down is still seen, so a fling in progress stops when the user touches.
        if (!needScroll && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}

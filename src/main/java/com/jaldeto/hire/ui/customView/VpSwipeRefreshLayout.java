/*
 * A pull-to-refresh container that stops intercepting a gesture once it turns mostly horizontal
 * beyond the system touch slop, leaving that drag to children such as a horizontal pager; the flag
 * holds until the gesture ends or a new one starts.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向拖动超过触摸阈值时不拦截事件，交给子控件（如ViewPager）处理
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX, downY;
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                downY = event.getY();
                downX = event.getX();
                horizontalDrag = false;

            }
            case MotionEvent.ACTION_MOVE -> {
                // Once horizontal, later moves skip the refresh check so a vertical drift cannot
                // start a pull.
                if (horizontalDrag) return false;
                float moveX = event.getX(), moveY = event.getY();
                float distanceX = Math.abs(moveX - downX);
                float distanceY = Math.abs(moveY - downY);
                // Example: with slop 16, a move of 20 across and 5 down is a horizontal drag; 10
                // across stays with the refresh logic.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    horizontalDrag = true;
                    return false;
                }
            }
            case MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> horizontalDrag = false;
        }
        return super.onInterceptTouchEvent(event);
    }
}

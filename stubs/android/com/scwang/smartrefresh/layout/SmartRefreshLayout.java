// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (com.scwang.smartrefresh.layout).
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh around one content child: dragging the content down from its top reveals the
 * header; released past the header's height it refreshes until finishRefresh.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static RefreshHeaderCreator headerCreator;

    private final RefreshHeader header;
    private View content;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int offset;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context);
    }

    /**
     * Sets the header creator for every layout built afterwards.
     */
    public static void setDefaultRefreshHeaderCreater(RefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends a refresh: the header reports it finished and slides away.
     */
    @Override
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.onStateChanged(RefreshHeader.STATE_FINISHED);
            animateTo(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View headerView = header.getView();
        measureChild(headerView, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
            height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header sits just above the top edge; both children are moved down by translation
        View headerView = header.getView();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (dragging) {
                    // Half the finger's travel, up to two and a half header heights
                    int pulled = (int) ((ev.getY() - downY - touchSlop) / 2);
                    moveTo(Math.max(0, Math.min(pulled, threshold() * 5 / 2)));
                    header.onStateChanged(offset >= threshold()
                            ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_PULL_DOWN);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfPulled(float y) {
        if (!dragging && !refreshing && y - downY > touchSlop
                && content != null && !content.canScrollVertically(-1)) {
            dragging = true;
        }
    }

    private void release() {
        if (offset >= threshold()) {
            refreshing = true;
            header.onStateChanged(RefreshHeader.STATE_REFRESHING);
            animateTo(threshold());
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else {
            animateTo(0);
        }
    }

    private int threshold() {
        int height = header.getView().getMeasuredHeight();
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void animateTo(int target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(int newOffset) {
        offset = newOffset;
        header.getView().setTranslationY(offset);
        if (content != null) {
            content.setTranslationY(offset);
        }
    }
}

// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (com.scwang.smartrefresh.layout.header).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * A text header: the primary colour is its background, the accent colour its text.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /**
     * Only a line of text shows the state in this stub, unlike the library's ClassicsHeader, which
     * also shows an arrow, a progress image and the last update time.
     */
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        setMinHeight(height);
        onStateChanged(STATE_PULL_DOWN);
    }

    public void setPrimaryColor(int color) {
        setBackgroundColor(color);
    }

    public void setAccentColor(int color) {
        setTextColor(color);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                setText("正在刷新...");
                break;
            case STATE_FINISHED:
                setText("刷新完成");
                break;
            default:
                setText("下拉可以刷新");
                break;
        }
    }
}

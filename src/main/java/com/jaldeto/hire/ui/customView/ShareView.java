/*
 * Inflates the share layout into this frame and exposes one setter that writes caller text into
 * its info label; both constructors run the same setup, so the label exists before setInfo can be
 * called.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaldeto.hire.R;

import utils.ScreenUtils;

/**
 * 分享布局
 */
public class ShareView extends FrameLayout {
    /**
     * Fallback size, replaced by the measured screen width and height during construction.
     */
    private int screenWidth = 720, screenHeight = 1280;
    private TextView infoText;

    public ShareView(Context context) {
        super(context);
        init(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(getContext(), R.layout.layout_share, this);
        infoText = (TextView) findViewById(R.id.tv_info);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }
}

/*
 * A page header with a title, a left slot and a right slot, each slot shown as hidden, an image or
 * a text according to its mode. Construction inflates the bar, reads title, right icon, right
 * text, colour and both modes from attributes, then applies them through the same setters callers
 * use. Text and icon setters switch their slot's mode, and the click setters attach the listener
 * to whichever view the current mode shows.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaldeto.hire.R;

import utils.TitleBarClickListener;

import resources.Styleable;

/**
 * 页面标题栏
 */
public class TitleBar extends ConstraintLayout {
    //显示模式 0-隐藏 1-图片 2-文字
    private int leftMode, rightMode, rightIcon, rightTextColor;
    private String title, rightText, leftText;
    private ImageView backIcon, menuIcon;
    private TextView titleView, backText, menuText;
    private ConstraintLayout titleBar;
    private View blankView;


    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        titleBar = findViewById(R.id.title_bar);
        blankView = findViewById(R.id.blank_view);
        titleView = findViewById(R.id.page_title);
        backIcon = findViewById(R.id.page_back);
        menuIcon = findViewById(R.id.page_menu);
        backText = findViewById(R.id.page_back_text);
        menuText = findViewById(R.id.page_menu_text);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TitleBar);
        rightIcon = typedArray.getResourceId(2, R.mipmap.ic_launcher);
        rightText = TextUtils.isEmpty(typedArray.getString(3)) ? "" : typedArray.getString(3);
        title = !TextUtils.isEmpty(typedArray.getString(1)) ? typedArray.getString(1) : "";

        // Defaults: the left slot shows the back image and the right slot is hidden.
        leftMode = typedArray.getInt(0, 1);
        rightMode = typedArray.getInt(5, 0);

        // Falls back to the white colour resource when no colour attribute is given.
        rightTextColor = typedArray.getColor(4, getResources().getColor(R.color.white));
        typedArray.recycle();

        setTitle(title);
        setLeftShow(leftMode);
        setRightShow(rightMode);

    }

    public void setLeftClick(TitleBarClickListener listener) {
        // Binds only to the view of the current mode, so call it after setLeftShow or setLeftText;
        // in mode 0 the listener is dropped, and a later mode change does not move it.
        if (leftMode == 1) backIcon.setOnClickListener(listener);
        else if (leftMode == 2) backText.setOnClickListener(listener);
    }

    /**
     * Modes other than 0, 1 or 2 are stored but change no visibility.
     */
    public void setLeftShow(int mode) {
        this.leftMode = mode;
        switch (leftMode) {
            case 0:
                backIcon.setVisibility(GONE);
                backText.setVisibility(GONE);
                break;
            case 1:
                // The left image is always the fixed back icon; no setter changes it.
                backIcon.setImageResource(R.mipmap.pub_back_icon);
                backIcon.setVisibility(VISIBLE);
                backText.setVisibility(GONE);
                break;
            case 2:
                backText.setText(leftText);
                backIcon.setVisibility(GONE);
                backText.setVisibility(VISIBLE);
                break;
        }
    }

    public void setLeftText(String text) {
        // Stores the text, then forces mode 2 so it is displayed; the left text is only set in
        // code, never from attributes.
        leftText = text;
        setLeftShow(2);
    }

    public void setRightClick(TitleBarClickListener listener) {
        if (rightMode == 1) menuIcon.setOnClickListener(listener);
        else if (rightMode == 2) menuText.setOnClickListener(listener);
    }

    public void setRightIcon(int icon) {
        this.rightIcon = icon;
        setRightShow(1);
    }

    public void setRightShow(int mode) {
        this.rightMode = mode;
        switch (rightMode) {
            case 0:
                menuIcon.setVisibility(GONE);
                menuText.setVisibility(GONE);
                break;
            case 1:
                // Uses the last stored icon, which starts as the attribute value or the launcher
                // icon.
                menuIcon.setImageResource(rightIcon);
                menuIcon.setVisibility(VISIBLE);
                menuText.setVisibility(GONE);
                break;
            case 2:
                menuText.setText(rightText);
                menuText.setTextColor(rightTextColor);
                menuIcon.setVisibility(GONE);
                menuText.setVisibility(VISIBLE);
                break;
        }
    }

    public void setRightText(String text) {
        rightText = text;
        setRightShow(2);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }
}

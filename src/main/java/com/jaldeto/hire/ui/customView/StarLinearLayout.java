/*
 * A row of star images for showing or picking a rating. Construction reads icons, sizes and a
 * start count from attributes, builds a fixed number of stars, then marks the start count as
 * selected; setStarNum repaints by count, and an optional listener attaches per-star click
 * handlers that select up to the tapped star and report that count.
 */
package com.jaldeto.hire.ui.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaldeto.hire.R;

import utils.StringUtils2;

import resources.Styleable;

import java.util.ArrayList;
import java.util.List;

/**
 * 星星选择布局
 */
public class StarLinearLayout extends LinearLayout {
    private int normalIcon, selectedIcon;      //未选择图片值，选择图片值
    private int starWidth, starHeight, starSpacing;//宽 高 间距
    private int initialStars, starCount = 5;   //初始星，一共星
    /**
     * Checked only inside setOnStarChooseListener, so it must be set before the listener to have
     * any effect.
     */
    private boolean chooseEnabled = true;       //是否启用选择
    private List<ImageView> stars = new ArrayList<>();  //星星列表

    public StarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 生成星星
     *
     * @param context 上下文
     */
    private void createStars(Context context) {
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(normalIcon);

            LayoutParams params = new LayoutParams(starWidth, starHeight);
            // Only stars after the first get a left margin, so spacing falls between stars and not
            // before the row.
            if (i == 0) params.setMargins(0, 0, 0, 0);
            else params.setMargins(starSpacing, 0, 0, 0);
            star.setLayoutParams(params);

            stars.add(star);
            addView(star);
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     * @param attrs   属性
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.StarLinearLayout);
        normalIcon = typedArray.getResourceId(1, R.mipmap.star_normal);
        selectedIcon = typedArray.getResourceId(2, R.mipmap.star_selected);
        // Attribute dimensions come back as float pixels and are truncated; the default is 15dp
        // converted to pixels.
        starWidth = (int) typedArray.getDimension(5, StringUtils2.dp2px(context, 15));
        starHeight = (int) typedArray.getDimension(0, StringUtils2.dp2px(context, 15));
        starSpacing = (int) typedArray.getDimension(3, StringUtils2.dp2px(context, 10));
        initialStars = typedArray.getInt(4, 0);
        typedArray.recycle();

        createStars(context);
        setStarNum(initialStars);
    }

    /**
     * 设置监听
     *
     * @param listener 监听器
     */
    public void setOnStarChooseListener(final StarChooseListener listener) {
        if (chooseEnabled) {
            for (int i = 0; i < stars.size(); i++) {
                // Captured per star so each click handler reports its own 1-based position.
                final int count = i + 1;
                stars.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setStarNum(count);
                        if (listener != null) {//回调监听
                            listener.onStarChoose(count);
                        }
                    }
                });
            }
        }
    }

    /**
     * 设置默认星数
     *
     * @param index 星数
     */
    public void setStarNum(int index) {
        // Counts below 0 or above the star count are ignored and leave the display as it was; 0
        // clears all stars. Example: 3 with five stars selects the first three and resets the last
        // two.
        if (index < 0 || index > starCount) return;
        for (int i = 0; i < stars.size(); i++) {
            if (i < index) {
                stars.get(i).setImageResource(selectedIcon);
            } else {
                stars.get(i).setImageResource(normalIcon);
            }
        }
    }

    /**
     * 设置启用
     *
     * @param chooseEnabled t/f
     */
    public void setChooseEnabled(boolean chooseEnabled) {
        this.chooseEnabled = chooseEnabled;
    }

    /**
     * 选择监听
     */
    public interface StarChooseListener {
        void onStarChoose(int index);
    }
}

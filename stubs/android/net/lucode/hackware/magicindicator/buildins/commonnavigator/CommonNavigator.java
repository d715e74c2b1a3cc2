// Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator.buildins.commonnavigator).
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator under them, built from its adapter. In adjust mode the titles
 * share the width equally; otherwise the row scrolls, keeping the selected title near the pivot.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * The adapter is only stored here, and titles are built in onAttachToMagicIndicator, so an
     * adapter set after attaching shows nothing until the navigator is attached again. The
     * library's navigator rebuilds as soon as an adapter is set or its data changes.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /**
     * Where across the width (0 to 1) the selected title is scrolled to.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Builds the titles and the indicator; called by MagicIndicator.setNavigator.
     */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titleViews.clear();
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout row = new FrameLayout(context);
        int rowWidth = adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (adjustMode) {
            addView(row, new LayoutParams(rowWidth, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(row, new LayoutParams(rowWidth, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            row.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        LinearLayout titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(titleContainer, new LayoutParams(rowWidth, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView(title, params);
            titleViews.add(title);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
        }
        onPageSelected(Math.min(currentIndex, Math.max(0, titleViews.size() - 1)));
    }

    /**
     * The scroll view does not follow the finger here and moves only when a page is selected,
     * unlike the library, where the row scrolls along with the swipe by default.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        int count = titleViews.size();
        if (positionOffset > 0 && position + 1 < count) {
            boolean leftToRight = position >= currentIndex;
            ((IPagerTitleView) titleViews.get(position)).onLeave(position, count, positionOffset, leftToRight);
            ((IPagerTitleView) titleViews.get(position + 1)).onEnter(position + 1, count, positionOffset, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, 0);
        }
        if (scrollView != null && position < count) {
            final View title = titleViews.get(position);
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int center = (title.getLeft() + title.getRight()) / 2;
                    scrollView.smoothScrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
                }
            });
        }
    }
}

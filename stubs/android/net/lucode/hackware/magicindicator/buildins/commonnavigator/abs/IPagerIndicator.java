// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

/**
 * The mark under the titles; implemented by Views laid over the title row.
 */
public interface IPagerIndicator {
    /**
     * The title views, in page order, whose bounds the indicator follows.
     */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset);
}

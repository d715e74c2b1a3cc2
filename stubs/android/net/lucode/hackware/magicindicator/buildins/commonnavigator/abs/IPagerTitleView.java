// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A tab title; implemented by Views. While the pager moves from one page to the next, the title
 * being left gets onLeave and the one being entered onEnter, with how far the move has gone (0 to 1).
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): a title of the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The pager moves away from this title; leavePercent runs 0..1.
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * The pager moves onto this title; enterPercent runs 0..1.
     */
    void onEnter(int index, int totalCount, float enterPercent);
}

// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): the mark drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * The bounds of every title, in the indicator's coordinates.
     */
    void onPositionDataProvide(List<Rect> positions);
}

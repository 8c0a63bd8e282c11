// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): supplies the titles and the indicator of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /**
     * The title of page index; it must be a View.
     */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * The indicator drawn over the titles (a View), or null for none.
     */
    public abstract IPagerIndicator getIndicator(Context context);
}

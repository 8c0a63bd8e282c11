// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the title bar helper type.
package cn.galvibex.androidlib.titlebar.help;

import android.view.View;

/**
 * Builds a title bar view.
 */
public abstract class AbsTitleBarHelp {

    public abstract View getTitleBar();
}

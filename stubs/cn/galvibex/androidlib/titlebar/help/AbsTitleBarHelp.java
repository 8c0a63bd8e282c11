// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the title bar helper type.
package cn.galvibex.androidlib.titlebar.help;

import android.view.View;

import cn.galvibex.androidlib.titlebar.options.TitleBarOptions;

/**
 * Builds a title bar view and applies the options a screen gives.
 */
public abstract class AbsTitleBarHelp {

    public abstract View getTitleBar();

    public abstract void applyOptions(TitleBarOptions options);
}

// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): title bar options.
package cn.galvibex.androidlib.titlebar.options;

/**
 * What a screen asks of its title bar; a screen returning null sets the bar up itself.
 */
public class TitleBarOptions {
    public String title;
}

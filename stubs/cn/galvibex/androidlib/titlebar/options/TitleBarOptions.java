// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): title bar options.
package cn.galvibex.androidlib.titlebar.options;

/**
 * What a screen's getTitleBarOptions() gives; every screen gives null and sets its bar up itself.
 */
public class TitleBarOptions {
}

// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): the MVP view marker.
package cn.galvibex.androidlib.mvp.view;

/**
 * Marker of the views a presenter reports to; each contract adds its own callbacks.
 */
public interface IView {
}

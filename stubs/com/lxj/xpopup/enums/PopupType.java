// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): where a popup's window sits.
package com.lxj.xpopup.enums;

/**
 * Only two types in this stub. XPopup also has others, such as Center and AttachView.
 */
public enum PopupType {
    /** along the bottom edge, full width */
    Bottom,
    /** full screen on black */
    ImageViewer
}

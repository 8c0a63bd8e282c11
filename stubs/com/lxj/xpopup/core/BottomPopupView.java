// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a popup along the bottom edge.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;

/**
 * A popup placed along the bottom of the screen at full width.
 */
public abstract class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        popupType = PopupType.Bottom;
    }
}

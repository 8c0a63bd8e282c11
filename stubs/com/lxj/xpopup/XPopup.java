// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): the builder that shows a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupType;

/**
 * Entry point: {@code new XPopup.Builder(context).popupType(type).asCustom(popup).show()}.
 */
public class XPopup {

    public static class Builder {
        private PopupType popupType;

        public Builder(Context context) {
        }

        /**
         * How the popup's window is placed; without it the popup keeps its own type.
         */
        public Builder popupType(PopupType popupType) {
            this.popupType = popupType;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            if (popupType != null) {
                popupView.popupType = popupType;
            }
            return popupView;
        }
    }
}

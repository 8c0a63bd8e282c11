// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): loads the images an image viewer shows.
package com.lxj.xpopup.interfaces;

import android.widget.ImageView;

public interface XPopupImageLoader {
    /**
     * Loads the image {@code uri} (the position-th of the viewer's list) into imageView.
     */
    void loadImage(int position, Object uri, ImageView imageView);
}

// Stand-in for the maker's cn.infrastructure utils (not served by any registry here): the soft keyboard.
package cn.infrastructure.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtils {

    /**
     * Hides the keyboard shown for any view of the activity's window.
     */
    public static void hideSoftForWindow(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}

// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): toasts in the middle of the screen.
package cn.galvibex.androidlib.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showMidleToast(String msg) {
        showMidleToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showMidleToast(String msg, int duration) {
        Toast toast = Toast.makeText(app(), msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The callers pass no context, so the running application is asked for.
     */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

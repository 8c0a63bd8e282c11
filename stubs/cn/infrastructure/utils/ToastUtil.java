// Stand-in for the maker's cn.infrastructure utils (not served by any registry here): toasts in the middle of the screen.
package cn.infrastructure.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    public static void showMidleToast(String msg) {
        Toast toast = Toast.makeText(app(), msg, Toast.LENGTH_SHORT);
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

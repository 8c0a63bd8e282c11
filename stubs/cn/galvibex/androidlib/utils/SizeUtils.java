// Stand-in for the maker's cn.galvibex.androidlib (not served by any registry here): size conversion.
package cn.galvibex.androidlib.utils;

import android.content.Context;

public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

package cn.galvibex.cs.utils;

import android.content.Context;

import cn.infrastructure.utils.AppUtils;

/**
 * The installed app's version, handed on to AppUtils.
 */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }
}

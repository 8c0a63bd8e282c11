package cn.galvibex.cs.utils;

import android.content.Context;

/**
 * Version lookups, handed on to AppInfoUtils.
 */
public class PackageUtils {

    public static String getVersionName(Context context) {
        return AppInfoUtils.getVersionName(context);
    }
}

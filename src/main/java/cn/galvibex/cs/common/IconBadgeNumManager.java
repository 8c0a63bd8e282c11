/*
 * Helpers for the launcher icon's unread badge. One reports which launcher type is the default
 * home screen, and the other writes the count into a notification.
 */
package cn.galvibex.cs.common;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * 桌面图标角标
 */
public class IconBadgeNumManager {

    public static final String LAUNCHER_XIAOMI = "xiaomi";
    public static final String LAUNCHER_OTHER = "other";

    /**
     * The vendor of the default launcher, read from the package of the HOME activity: "xiaomi"
     * for com.miui.home, otherwise "other".
     */
    public String getLauncherTypeByName(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY asks for the activity that handles HOME by default; a null answer or
        // any other package yields LAUNCHER_OTHER.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null
                && "com.miui.home".equals(resolveInfo.activityInfo.packageName)) {
            return LAUNCHER_XIAOMI;
        }
        return LAUNCHER_OTHER;
    }

    /**
     * The count rides on the notification, where launchers that show badges read it.
     */
    public Notification setIconBadgeNum(Context context, Notification notification, int num) {
        // The same object is changed and returned, so the call can be used inline while building
        // the notification.
        notification.number = num;
        return notification;
    }
}

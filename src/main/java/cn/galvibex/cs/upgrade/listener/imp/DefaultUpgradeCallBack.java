package cn.galvibex.cs.upgrade.listener.imp;

import android.app.ActivityManager;
import android.content.Context;

import cn.galvibex.cs.common.GlobalApp;
import cn.galvibex.cs.upgrade.listener.IUpgradeCallback;

/**
 * An optional update turned down changes nothing; a forced one ("退出应用") closes the app's
 * tasks.
 */
public class DefaultUpgradeCallBack implements IUpgradeCallback {

    @Override
    public void onUpgradeBack(boolean isForce) {
        if (isForce) {
            ActivityManager am = (ActivityManager) GlobalApp.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.AppTask task : am.getAppTasks()) {
                task.finishAndRemoveTask();
            }
        }
    }
}

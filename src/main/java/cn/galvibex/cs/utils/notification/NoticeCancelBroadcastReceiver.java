package cn.galvibex.cs.utils.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reached when an IM notification is dismissed; the "id" extra names the notification.
 */
public class NoticeCancelBroadcastReceiver extends BroadcastReceiver {

    public static final String NOTICE_CANCEL = "cn.galvibex.cs.NOTICE_CANCEL";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NOTICE_CANCEL.equals(intent.getAction())) {
            int id = intent.getIntExtra("id", -1);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(id);
        }
    }
}

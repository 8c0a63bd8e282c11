package cn.galvibex.cs.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds one notification: set the options, then getNotification. From API 26 it goes on the
 * channel CHANNEL_ID, created here with the sound set.
 */
public class NotificationUtils {

    public static final String CHANNEL_ID = "cs_im_message";
    public static final String CHANNEL_NAME = "消息通知";

    private final Context mContext;
    private NotificationManager mManager;

    private boolean autoCancel;
    private boolean ongoing;
    private PendingIntent contentIntent;
    private PendingIntent deleteIntent;
    private long when;
    private Uri sound;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    public NotificationUtils setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationUtils setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationUtils setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public NotificationUtils setDeleteIntent(PendingIntent deleteIntent) {
        this.deleteIntent = deleteIntent;
        return this;
    }

    public NotificationUtils setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationUtils setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    public Notification getNotification(String title, CharSequence content, int icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        if (when > 0) {
            builder.setWhen(when).setShowWhen(true);
        }
        if (sound != null) {
            builder.setSound(sound);
        }
        return builder.build();
    }

    /**
     * From API 26 the sound belongs to the channel; a channel that exists keeps its settings.
     */
    private void createChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        if (sound != null) {
            channel.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build());
        }
        getManager().createNotificationChannel(channel);
    }
}

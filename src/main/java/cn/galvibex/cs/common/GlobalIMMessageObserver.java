/*
 * Turns each batch of incoming IM messages into one system notification built from the batch's
 * first message. onEvent logs the batch and hands it to sendNotification. That method builds a
 * click intent to MainActivity carrying the whole batch and a delete intent to
 * NoticeCancelBroadcastReceiver, both keyed by the first message's hashCode, which is also the
 * notification id. getNotificationTitle and getNotificationDes derive the visible text from the
 * message type, and that text is rendered as HTML into a custom RemoteViews layout. A launcher
 * badge count is applied through the app's IconBadgeNumManager before posting.
 */
package cn.galvibex.cs.common;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import cn.infrastructure.utils.log.QLog;
import cn.galvibex.cs.R;
import cn.galvibex.cs.act.MainActivity;
import cn.galvibex.cs.chat.ChatHelper;
import cn.galvibex.cs.data.cache.UserDataCacheManager;
import cn.galvibex.cs.data.im.CustomMsgData;
import cn.galvibex.cs.data.im.SystemMessage;
import cn.galvibex.cs.utils.DateUtils;
import cn.galvibex.cs.utils.NotificationUtils;
import cn.galvibex.cs.utils.notification.NoticeCancelBroadcastReceiver;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GlobalIMMessageObserver implements Observer<List<IMMessage>> {
    /**
     * Log tag shared by the tagged QLog calls in this class.
     */
    private final String TAG="GlobalIMMessageObserver";

    GlobalIMMessageObserver() {
    }

    /**
     * Builds a log-only summary: null or empty input gives "", and each message appends its
     * content, sender nick and attachment with no separator between messages.
     */
    private String messageToString(List<IMMessage> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (IMMessage message : messageList) {
            sb.append("content: ").append(message.getContent()).append(" nickName: ").append(message.getFromNick()).append("attachContent: " + message.getAttachment());
        }
        return sb.toString();
    }

    public void onEvent(List<IMMessage> messages) {
        // Null or empty batches are dropped here, so sendNotification can read index 0 without a
        // bounds check.
        if (messages != null && !messages.isEmpty()) {
            QLog.t(TAG).i("GlobalIMMessageObserver->onEvent with: list = [" + messageToString(messages) + "]");
            sendNotification((ArrayList<IMMessage>) messages);
        }
    }

    private void sendNotification(ArrayList<IMMessage> messageList) {
        // Only the first message drives the title, text, time and id; the rest of the batch
        // travels in the click intent and, for one launcher type, sets the badge count.
        IMMessage imMessage = messageList.get(0);
        NotificationUtils notificationUtils = new NotificationUtils(GlobalApp.getInstance());
        RemoteViews remoteView = new RemoteViews(GlobalApp.getInstance().getPackageName(), R.layout.customer_msg_notification);

        Intent intent = new Intent(GlobalApp.getInstance(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messageList);
        // The message hashCode as request code gives each notification its own PendingIntent;
        // FLAG_UPDATE_CURRENT makes a later intent with the same code replace the stored extras
        // instead of keeping stale ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(GlobalApp.getInstance(),
                imMessage.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent cancelIntent = new Intent(GlobalApp.getInstance(), NoticeCancelBroadcastReceiver.class);
        cancelIntent.setAction( NoticeCancelBroadcastReceiver.NOTICE_CANCEL);
        // The same hashCode is the notify id used at the end, so the receiver gets the id of
        // exactly this notification when it is dismissed.
        cancelIntent.putExtra("id",imMessage.hashCode());
        PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(GlobalApp.getInstance(),imMessage.hashCode(),cancelIntent,PendingIntent.FLAG_UPDATE_CURRENT);


        // With no system-message title (text, image, other custom data), the title row falls back
        // to the description; for example a text "hi" from nick "Ann" shows "Ann：hi" as the title.
        String notificationTitle = getNotificationTitle(imMessage);
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = getNotificationDes(imMessage.getFromNick(), imMessage);
        } else {
            notificationTitle = getNotificationTitle(imMessage);
        }
        // Html.fromHtml treats raw newlines as plain whitespace, so they become <br>; "a\nb" then
        // renders on two lines.
        if (!TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = notificationTitle.replaceAll("\n", "<br>");
        }
        Spanned titleText;
        // FROM_HTML_MODE_LEGACY exists only from API 24, so older devices use the one-argument
        // overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleText = Html.fromHtml(notificationTitle, Html.FROM_HTML_MODE_LEGACY);
        } else {
            titleText = Html.fromHtml(notificationTitle);
        }
        // The description is built again here even when it already served as the title above.
        String notificationDes = getNotificationDes(imMessage.getFromNick(), imMessage);
        String notificationDesHtml;
        if (!TextUtils.isEmpty(notificationDes)) {
            notificationDesHtml = notificationDes.replaceAll("\n", "<br>");
        } else {
            notificationDesHtml = notificationDes;
        }
        Spanned desText;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            desText = Html.fromHtml(notificationDesHtml, Html.FROM_HTML_MODE_LEGACY);
        } else {
            desText = Html.fromHtml(notificationDesHtml);
        }

        remoteView.setOnClickPendingIntent(R.id.ll_root_notification_title, pendingIntent);
        remoteView.setTextViewText(R.id.tv_notification_title, "蜗牛家CC");
        remoteView.setTextViewText(R.id.tv_notification_time, DateUtils.getMessageDateStr(imMessage.getTime()));
        // The description row is shown only for system messages that have a title; otherwise the
        // title row already holds the description, and showing both would repeat it.
        remoteView.setViewVisibility(R.id.tv_notification_content_des, TextUtils.isEmpty(getNotificationTitle(imMessage)) ? View.GONE : View.VISIBLE);
        remoteView.setTextViewText(R.id.tv_notification_content_title, titleText);
        remoteView.setTextViewText(R.id.tv_notification_content_des, desText);
        // The cached unread count plus one counts the message being notified; a cached 3 gives a
        // badge of 4.
        int unReadCount = UserDataCacheManager.getInstance().getUnReadCount() + 1;
        // Auto-cancel removes the notification on tap, and not ongoing lets the user swipe it
        // away, which fires the delete intent.
        notificationUtils.setAutoCancel(true);
        notificationUtils.setOngoing(false);
        notificationUtils.setContentIntent(pendingIntent);
        notificationUtils.setDeleteIntent(cancelPendingIntent);
        notificationUtils.setWhen(imMessage.getTime());
        notificationUtils.setSound(Uri.parse("android.resource://com.galvibex.cs/" + R.raw.notice_sound));
        // The builder's title is the system title when present, else the fixed app-name label, so
        // a plain chat message never becomes the title text here.
        Notification notification = notificationUtils.getNotification(!TextUtils.isEmpty(getNotificationTitle(imMessage)) ? getNotificationTitle(imMessage) : "蜗牛家CC", desText, R.mipmap.ic_launcher);
        QLog.d("未读数：" + unReadCount);
        // Badge errors are caught and printed so the notification is still posted, just without
        // the badge adjustment.
        try {
            int num = unReadCount;
            // 小米桌面：已有通知时角标数取本次消息条数
            if (IconBadgeNumManager.LAUNCHER_XIAOMI.equals(GlobalApp.getInstance().getIconBadgeNumManager().getLauncherTypeByName(GlobalApp.getInstance())) ) {
                // getActiveNotifications needs API 23; when notifications are already showing, a
                // batch of 2 sets the badge to 2 instead of cache plus one.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                   if (notificationUtils.getManager().getActiveNotifications().length > 0) {
                       num = messageList.size();
                   }
                }
            }
            // The badge manager returns the notification to post, replacing the one built above.
            notification = GlobalApp.getInstance().getIconBadgeNumManager().setIconBadgeNum(GlobalApp.getInstance(), notification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting with an id already in use replaces that notification instead of adding another.
        notificationUtils.getManager().notify(imMessage.hashCode(), notification);
    }

    /**
     * 系统消息的标题
     */
    private String getNotificationTitle(IMMessage message) {
        // Returns null for no message, "" for an unknown type or anything but a system message,
        // and the SystemMessage title otherwise; callers treat null and "" alike through
        // TextUtils.isEmpty.
        if (message == null) {
            return null;
        }

        if (null == message.getMsgType()) {
            return "";
        }

        switch (message.getMsgType()) {
            // Only custom messages can carry a title; other types, and custom data of another
            // kind, fall through to "".
            case custom:
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                // 100：系统消息
                if (customMsgData != null && customMsgData.getType() == CustomMsgData.TYPE_SYSTEM_MESSAGE) {
                    return ((SystemMessage) customMsgData.getData()).title;
                }

        }
        return "";
    }

    private String getNotificationDes(String title, IMMessage message) {
        // Both callers pass the sender nick as title, which prefixes custom messages; text and
        // image read getFromNick directly. Null is returned only for a null message.
        String convertMsg = null;
        if (message == null) {
            return convertMsg;
        }
        if (null == message.getMsgType()) {
            return "";
        }
        String nick = message.getFromNick();

        QLog.t(TAG).i("getLastChatMsg nick: " + title + " message: " + message.getContent() + " fromNick: " + nick + " type: " + message.getMsgType());

        switch (message.getMsgType()) {
            // The sender's text is escaped: the caller reads the result as HTML.
            case text:

                if (TextUtils.isEmpty(nick)) {
                    convertMsg = TextUtils.htmlEncode(message.getContent());

                } else {
                    convertMsg = nick + "：" + TextUtils.htmlEncode(message.getContent());
                }
                break;

            case image:
                // An image message with a nick shows a placeholder instead of its content; without
                // a nick the raw content is returned unescaped.
                if (TextUtils.isEmpty(nick)) {
                    convertMsg = message.getContent();
                } else {
                    convertMsg = nick + "：" + "[图片]";
                }
                break;

            case custom:
                CustomMsgData customMsgData = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                // Custom messages whose attachment yields no data show only the prefix and a
                // full-width colon, e.g. "Ann：".
                if (customMsgData == null) {
                    convertMsg = title + "：";
                } else {

                    QLog.t(TAG).i("getLastChatMsg customerType: " + customMsgData.getType());

                    // Custom data other than a system message gets a fixed prompt string instead
                    // of content.
                    if (customMsgData.getType() != CustomMsgData.TYPE_SYSTEM_MESSAGE) {
                        convertMsg = title + "：" + "[无法查看该消息，请升级App]";
                    } else {
                        CustomMsgData customMsgData1 = ChatHelper.getCustomMsgDataFromAttachment(message.getAttachment());
                        String newsType = ((SystemMessage) customMsgData1.getData()).type;
                        // Each branch, including "1", "2" and any other value, yields the
                        // SystemMessage content.
                        switch (newsType) {
                            case "1":
                                convertMsg = ((SystemMessage) customMsgData1.getData()).content;
                                break;
                            case "2":
                                convertMsg = ((SystemMessage) customMsgData1.getData()).content;
                                break;
                            default:
                                convertMsg = ((SystemMessage) customMsgData1.getData()).content;
                                break;

                        }
                    }
                }
                break;
            default:
                convertMsg = "[无法查看该消息，请升级App]";
                break;
        }
        return convertMsg;
    }

    /**
     * Orders messages by getTime ascending; a null first argument sorts first, and equal times
     * compare as 0.
     */
    private Comparator<IMMessage> mComparatorMsg  = new Comparator<IMMessage>() {
        @Override
        public int compare(IMMessage msg1, IMMessage msg2) {

            if (msg1 == null) {
                return -1;
            }
            if (msg2 == null) {
                return 1;
            }
            if (msg1.getTime() == msg2.getTime()) {
                return 0;
            } else if (msg1.getTime() < msg2.getTime()) {
                return -1;
            } else {
                return 1;
            }
        }
    };

}

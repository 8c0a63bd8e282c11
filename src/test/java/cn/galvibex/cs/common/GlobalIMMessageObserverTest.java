/*
 * Hands message batches to StandInIMCloud and reads back, through Robolectric's shadow
 * NotificationManager, the notification the app posts for each batch. receive posts a batch and
 * looks up the notification by the id derived from its first message, and shown joins the title
 * and text the user sees. The tests pin the notification's time, number and dismissal, the
 * system-message title, and the title and text chosen for each message type.
 */
package cn.galvibex.cs.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.galvibex.cs.AppTestBase;
import cn.galvibex.cs.data.cache.UserDataCacheManager;

import com.netease.nimlib.sdk.StandInIMCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GlobalIMMessageObserverTest extends AppTestBase {

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Hands one batch to the IM stand-in and returns the notification the app posted for it. */
    private Notification receive(IMMessage... batch) {
        StandInIMCloud.get().receiveMessages(new ArrayList<>(Arrays.asList(batch)));
        idle();
        // The notification id is the hashCode of the batch's first message, so only the first
        // message is looked up and a later one never replaces it.
        return notifications().getNotification(batch[0].hashCode());
    }

    private static IMMessage message(String nick, MsgTypeEnum type, String content, String attachJson) {
        return StandInIMCloud.newMessage(nick, type, content, attachJson);
    }

    /** "title | text" as the notification shows them. */
    private static String shown(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void aTextBatchPostsOneNotificationThatDismissingCancels() throws Exception {
        signIn();
        // With 4 cached unread, the two-message batch shows number 5: one more than the cached
        // count, not the count plus the batch size.
        UserDataCacheManager.getInstance().setUnReadCount(4);
        IMMessage first = message("王先生", MsgTypeEnum.text, "你好", null);
        Notification n = receive(first, message("王先生", MsgTypeEnum.text, "在吗", null));
        assertEquals(1, notifications().size());
        assertEquals("蜗牛家CC | 王先生：你好", shown(n));
        // The notification carries the first message's time, not the last one's.
        assertEquals(first.getTime(), n.when);
        assertEquals(5, n.number);
        assertEquals("the user can clear it", 0, n.flags & Notification.FLAG_ONGOING_EVENT);

        // Sending deleteIntent does what a swipe-away does, and the notification must then be
        // gone.
        n.deleteIntent.send();
        idle();
        assertEquals(0, notifications().size());
    }

    @Test
    public void aSystemMessageShowsItsOwnTitleAndContent() {
        signIn();
        Notification n = receive(message("系统", MsgTypeEnum.custom, null,
                "{\"type\":100,\"data\":{\"title\":\"来访提醒\",\"content\":\"客户刘洋已到访\\n请填写反馈\",\"type\":\"1\",\"dataId\":\"V1001\"}}"));
        assertEquals("来访提醒 | 客户刘洋已到访\n请填写反馈", shown(n));
    }

    @Test
    public void titleAndTextForEachMessageType() {
        // A null nick gives the bare content, with no "nick：" prefix.
        assertEquals("蜗牛家CC | 你好", shown(receive(message(null, MsgTypeEnum.text, "你好", null))));
        assertEquals("蜗牛家CC | 王先生：[图片]", shown(receive(message("王先生", MsgTypeEnum.image, "a.jpg", null))));
        // With an empty nick an image message shows its content, here the file name, instead of
        // "[图片]".
        assertEquals("蜗牛家CC | a.jpg", shown(receive(message("", MsgTypeEnum.image, "a.jpg", null))));
        assertEquals("蜗牛家CC | 王先生：[无法查看该消息，请升级App]",
                shown(receive(message("王先生", MsgTypeEnum.custom, null, "{\"type\":2,\"data\":{\"name\":\"李顾问\"}}"))));
        // An unknown custom type keeps the nick prefix but has no text after it, while undef below
        // gets the upgrade hint without any prefix.
        assertEquals("蜗牛家CC | 王先生：", shown(receive(message("王先生", MsgTypeEnum.custom, null, "{\"type\":999}"))));
        assertEquals("蜗牛家CC | [无法查看该消息，请升级App]", shown(receive(message("王先生", MsgTypeEnum.undef, "x", null))));
    }
}

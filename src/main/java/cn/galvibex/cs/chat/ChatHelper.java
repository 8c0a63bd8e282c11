/*
 * Pulls the app's own message data out of an IM attachment, for code that handles attachments
 * which may or may not be custom.
 */
package cn.galvibex.cs.chat;

import cn.galvibex.cs.data.im.CustomMsgAttachment;
import cn.galvibex.cs.data.im.CustomMsgData;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class ChatHelper {

    /**
     * The CustomMsgData of a CustomMsgAttachment; null for any other attachment or none.
     */
    public static CustomMsgData getCustomMsgDataFromAttachment(MsgAttachment attachment) {
        // instanceof is false for null, so a message without an attachment also gets null.
        if (attachment instanceof CustomMsgAttachment) {
            return ((CustomMsgAttachment) attachment).customMsgData;
        }
        return null;
    }
}

/*
 * Wraps a decoded CustomMsgData as an SDK message attachment and turns it back into JSON with the
 * parser's shared Gson instance.
 */
package cn.galvibex.cs.data.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public final class CustomMsgAttachment implements MsgAttachment {

    public final CustomMsgData customMsgData;

    public CustomMsgAttachment(CustomMsgData customMsgData) {
        this.customMsgData = customMsgData;
    }

    @Override
    public String toJson(boolean send) {
        // With no data, toJson returns null; the send flag never changes the output.
        if (customMsgData == null) {
            return null;
        }

        return CustomMsgAttachmentParser.GSON.toJson(customMsgData);
    }
}

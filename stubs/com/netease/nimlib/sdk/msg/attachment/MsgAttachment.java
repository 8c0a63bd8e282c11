// Stand-in for the NetEase NIM SDK (not served by any registry here): a message attachment.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {

    /**
     * @param send true when the JSON is built for sending
     */
    String toJson(boolean send);
}

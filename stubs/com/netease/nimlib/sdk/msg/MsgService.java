// Stand-in for the NetEase NIM SDK (not served by any registry here): the message service.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Only parser registration in this stub. The NIM SDK's MsgService also sends and queries messages.
 */
public interface MsgService {

    /**
     * The parser turns the attachment JSON of custom messages into their attachment.
     */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}

// Stand-in for the NetEase NIM SDK (not served by any registry here): the custom attachment parser.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}

// Stand-in for the NetEase NIM SDK (not served by any registry here): a recent conversation.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * One entry of the recent conversation list: the other side and its last message.
 */
public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    /**
     * The last message's content.
     */
    String getContent();

    long getTime();

    int getUnreadCount();
}

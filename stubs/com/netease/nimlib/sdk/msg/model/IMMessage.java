// Stand-in for the NetEase NIM SDK (not served by any registry here): an IM message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A message of a session. Serializable, as the app puts a list of them in an Intent extra. Only
 * what the app and the stand-in cloud read is to be implemented; the other members give null, 0
 * or false and ignore what is set.
 */
public interface IMMessage extends Serializable {

    /**
     * Null for every message in this stub, whereas each NIM SDK message carries its own uuid, so
     * anything keyed by it gets null throughout.
     */
    default String getUuid() {
        return null;
    }

    /**
     * False even when a message is compared with itself in this stub. In the NIM SDK it tells
     * whether both are one message.
     */
    default boolean isTheSame(IMMessage message) {
        return false;
    }

    default String getSessionId() {
        return null;
    }

    default SessionTypeEnum getSessionType() {
        return null;
    }

    default String getFromAccount() {
        return null;
    }

    default void setFromAccount(String account) {
    }

    String getFromNick();

    default int getFromClientType() {
        return 0;
    }

    MsgTypeEnum getMsgType();

    long getTime();

    String getContent();

    default void setContent(String content) {
    }

    default MsgStatusEnum getStatus() {
        return null;
    }

    default void setStatus(MsgStatusEnum status) {
    }

    /**
     * Null in this stub. A NIM SDK message is either incoming or outgoing.
     */
    default MsgDirectionEnum getDirect() {
        return null;
    }

    default void setDirect(MsgDirectionEnum direct) {
    }

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    /**
     * The attachment JSON as received.
     */
    String getAttachStr();

    default AttachStatusEnum getAttachStatus() {
        return null;
    }

    default void setAttachStatus(AttachStatusEnum attachStatus) {
    }

    default void setForceUploadFile(boolean force) {
    }

    default String getPushContent() {
        return null;
    }

    default void setPushContent(String pushContent) {
    }

    default Map<String, Object> getPushPayload() {
        return null;
    }

    default void setPushPayload(Map<String, Object> pushPayload) {
    }

    default Map<String, Object> getRemoteExtension() {
        return null;
    }

    default void setRemoteExtension(Map<String, Object> remoteExtension) {
    }

    default Map<String, Object> getLocalExtension() {
        return null;
    }

    default void setLocalExtension(Map<String, Object> localExtension) {
    }

    default CustomMessageConfig getConfig() {
        return null;
    }

    default void setConfig(CustomMessageConfig config) {
    }

    default MemberPushOption getMemberPushOption() {
        return null;
    }

    default void setMemberPushOption(MemberPushOption option) {
    }

    default NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    default void setNIMAntiSpamOption(NIMAntiSpamOption option) {
    }

    default void setClientAntiSpam(boolean clientAntiSpam) {
    }

    default boolean isInBlackList() {
        return false;
    }

    default boolean isRemoteRead() {
        return false;
    }

    default boolean needMsgAck() {
        return false;
    }

    default void setMsgAck() {
    }

    default boolean hasSendAck() {
        return false;
    }

    default int getTeamMsgAckCount() {
        return 0;
    }

    default int getTeamMsgUnAckCount() {
        return 0;
    }
}

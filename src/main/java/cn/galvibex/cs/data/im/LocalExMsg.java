/*
 * An IMMessage made on the device rather than received from the SDK, tagged by a local type code
 * such as LOCAL_MSG_TYPE_TIME_LABEL. It reports MsgTypeEnum.undef and keeps only two values: its
 * creation timestamp and the local type code. Every other getter returns null, false or 0, and
 * every interface setter discards its argument. Code that handles it as a plain IMMessage must
 * check for this class before using the session, status, direction or attachment.
 */
package cn.galvibex.cs.data.im;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;

public final class LocalExMsg implements IMMessage {

    /**
     * Value to pass to setLocalMsgType; mLocalMsgType stays 0 until it is set.
     */
    public static final int LOCAL_MSG_TYPE_TIME_LABEL = 1001;

    private int mLocalMsgType;

    /**
     * Wall-clock milliseconds taken at construction. There is no setter, so getTime always returns
     * the moment of creation.
     */
    private long mTime;


    public LocalExMsg(){
        mTime = System.currentTimeMillis();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        // Always undef, whatever local type code is set.
        return MsgTypeEnum.undef;
    }



    @Override
    public long getTime() {
        return mTime;
    }

    public int getLocalMsgType() {
        return mLocalMsgType;
    }

    public void setLocalMsgType(int localMsgType) {
        mLocalMsgType = localMsgType;
    }


    /**
     * Always false, even when passed this same object, so any match by isTheSame treats it as a
     * different message.
     */
    @Override
    public boolean isTheSame(IMMessage message) {
        return false;
    }

    /**
     * Session id and session type are null, so callers must not dereference them for this object.
     */
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    /**
     * 0 is a plain default here; no client type is recorded.
     */
    @Override
    public int getFromClientType() {
        return 0;
    }

    @Override
    public String getContent() {
        return null;
    }

    /**
     * Content is never stored, so getContent stays null after this call.
     */
    @Override
    public void setContent(String content) {

    }

    @Override
    public String getUuid() {
        return null;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public void setMsgAck() {

    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    /**
     * Read and ack queries report nothing: they return false and counts of 0.
     */
    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public void setForceUploadFile(boolean forceUploadFile) {

    }

    /**
     * No attachment is kept, so the attachment, its string form and its status all read null.
     */
    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public void setAttachment(MsgAttachment msgAttachment) {

    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

    }

    @Override
    public String getAttachStr() {
        return null;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return null;
    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public void setPushContent(String pushContent) {

    }

    @Override
    public Map<String, Object> getPushPayload() {
        return null;
    }

    @Override
    public void setPushPayload(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return null;
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {

    }

    /**
     * Status and direction are null, so a switch on either enum would throw NullPointerException
     * for this object.
     */
    @Override
    public MsgStatusEnum getStatus() {
        return null;
    }

    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {

    }

    @Override
    public MsgDirectionEnum getDirect() {
        return null;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {

    }

    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public void setFromAccount(String fromAccount) {

    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {

    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {

    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }

    /**
     * Like every interface setter here, this one drops its argument.
     */
    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {

    }
}

// Stand-in for the NetEase NIM SDK (not served by any registry here): the IM cloud and the services the app reaches through NIMClient.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * There is no IM cloud here. This keeps the observers the app registers and delivers to them, on
 * the main thread, the message batches and conversation changes handed to it. It also makes
 * simple incoming messages and conversations for whoever hands them in.
 */
public final class StandInIMCloud implements MsgServiceObserve, MsgService, AuthService {

    private static final StandInIMCloud INSTANCE = new StandInIMCloud();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Observer<List<IMMessage>>> mMessageObservers = new ArrayList<>();
    private final List<Observer<List<RecentContact>>> mContactObservers = new ArrayList<>();
    private MsgAttachmentParser mParser;
    private boolean mLoggedIn = true;

    public static StandInIMCloud get() {
        return INSTANCE;
    }

    @Override
    public synchronized void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        mMessageObservers.remove(observer);
        if (register) {
            mMessageObservers.add(observer);
        }
    }

    @Override
    public synchronized void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        mContactObservers.remove(observer);
        if (register) {
            mContactObservers.add(observer);
        }
    }

    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        mParser = parser;
    }

    @Override
    public synchronized void logout() {
        mLoggedIn = false;
    }

    public synchronized boolean isLoggedIn() {
        return mLoggedIn;
    }

    /**
     * Forgets observers, parser and logout, as a fresh SDK would be.
     */
    public synchronized void reset() {
        mMessageObservers.clear();
        mContactObservers.clear();
        mParser = null;
        mLoggedIn = true;
    }

    /**
     * Delivers a batch of incoming messages to every message observer. Custom messages without an
     * attachment get theirs from the registered parser first.
     */
    public void receiveMessages(final ArrayList<IMMessage> messages) {
        final List<Observer<List<IMMessage>>> observers;
        synchronized (this) {
            for (IMMessage message : messages) {
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() == null
                        && mParser != null && message.getAttachStr() != null) {
                    message.setAttachment(mParser.parse(message.getAttachStr()));
                }
            }
            observers = new ArrayList<>(mMessageObservers);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<IMMessage>> observer : observers) {
                    observer.onEvent(messages);
                }
            }
        });
    }

    /**
     * Delivers changed conversations to every conversation observer.
     */
    public void changeRecentContacts(final List<RecentContact> contacts) {
        final List<Observer<List<RecentContact>>> observers;
        synchronized (this) {
            observers = new ArrayList<>(mContactObservers);
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<List<RecentContact>> observer : observers) {
                    observer.onEvent(contacts);
                }
            }
        });
    }

    /**
     * An incoming P2P message from fromAccount, sent now. attachJson is the attachment JSON of a
     * custom message (null otherwise).
     */
    public static IMMessage newMessage(String fromAccount, String fromNick, MsgTypeEnum type, String content, String attachJson) {
        return new StandInMessage(fromAccount, fromNick, type, content, attachJson);
    }

    /**
     * A changed conversation; the app only reloads on it and reads none of it.
     */
    public static RecentContact newRecentContact() {
        return new RecentContact() {
        };
    }

    /**
     * Only what the app reads is kept; the other IMMessage members give the values of an incoming
     * P2P message and ignore what is set.
     */
    private static final class StandInMessage implements IMMessage {

        private static final long serialVersionUID = 1L;

        private final String mUuid = UUID.randomUUID().toString();
        private final long mTime = System.currentTimeMillis();
        private final String mSessionId;
        private final String mFromNick;
        private final MsgTypeEnum mType;
        private final String mContent;
        private final String mAttachStr;
        private MsgAttachment mAttachment;

        StandInMessage(String fromAccount, String fromNick, MsgTypeEnum type, String content, String attachStr) {
            mSessionId = fromAccount;
            mFromNick = fromNick;
            mType = type;
            mContent = content;
            mAttachStr = attachStr;
        }

        @Override
        public String getUuid() {
            return mUuid;
        }

        @Override
        public boolean isTheSame(IMMessage message) {
            return message != null && mUuid.equals(message.getUuid());
        }

        @Override
        public String getSessionId() {
            return mSessionId;
        }

        @Override
        public SessionTypeEnum getSessionType() {
            return SessionTypeEnum.P2P;
        }

        @Override
        public String getFromAccount() {
            return mSessionId;
        }

        @Override
        public void setFromAccount(String account) {
        }

        @Override
        public String getFromNick() {
            return mFromNick;
        }

        @Override
        public int getFromClientType() {
            return 0;
        }

        @Override
        public MsgTypeEnum getMsgType() {
            return mType;
        }

        @Override
        public long getTime() {
            return mTime;
        }

        @Override
        public String getContent() {
            return mContent;
        }

        @Override
        public void setContent(String content) {
        }

        @Override
        public MsgStatusEnum getStatus() {
            return MsgStatusEnum.unread;
        }

        @Override
        public void setStatus(MsgStatusEnum status) {
        }

        @Override
        public MsgDirectionEnum getDirect() {
            return MsgDirectionEnum.In;
        }

        @Override
        public void setDirect(MsgDirectionEnum direct) {
        }

        @Override
        public MsgAttachment getAttachment() {
            return mAttachment;
        }

        @Override
        public void setAttachment(MsgAttachment attachment) {
            mAttachment = attachment;
        }

        @Override
        public String getAttachStr() {
            return mAttachStr;
        }

        @Override
        public AttachStatusEnum getAttachStatus() {
            return mAttachment == null ? AttachStatusEnum.def : AttachStatusEnum.transferred;
        }

        @Override
        public void setAttachStatus(AttachStatusEnum attachStatus) {
        }

        @Override
        public void setForceUploadFile(boolean force) {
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
        public void setPushPayload(Map<String, Object> pushPayload) {
        }

        @Override
        public Map<String, Object> getRemoteExtension() {
            return null;
        }

        @Override
        public void setRemoteExtension(Map<String, Object> remoteExtension) {
        }

        @Override
        public Map<String, Object> getLocalExtension() {
            return null;
        }

        @Override
        public void setLocalExtension(Map<String, Object> localExtension) {
        }

        @Override
        public CustomMessageConfig getConfig() {
            return null;
        }

        @Override
        public void setConfig(CustomMessageConfig config) {
        }

        @Override
        public MemberPushOption getMemberPushOption() {
            return null;
        }

        @Override
        public void setMemberPushOption(MemberPushOption option) {
        }

        @Override
        public NIMAntiSpamOption getNIMAntiSpamOption() {
            return null;
        }

        @Override
        public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        }

        @Override
        public void setClientAntiSpam(boolean clientAntiSpam) {
        }

        @Override
        public boolean isInBlackList() {
            return false;
        }

        @Override
        public boolean isRemoteRead() {
            return false;
        }

        @Override
        public boolean needMsgAck() {
            return false;
        }

        @Override
        public void setMsgAck() {
        }

        @Override
        public boolean hasSendAck() {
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
    }
}

// Stand-in for the NetEase NIM SDK (not served by any registry here): the IM cloud and the services the app reaches through NIMClient.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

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
        // This only clears the flag that isLoggedIn reads. The NIM SDK's logout also ends the
        // session with its server.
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
     * An incoming message from fromNick, sent now. attachJson is the attachment JSON of a custom
     * message (null otherwise).
     */
    public static IMMessage newMessage(String fromNick, MsgTypeEnum type, String content, String attachJson) {
        return new StandInMessage(fromNick, type, content, attachJson);
    }

    /**
     * A changed conversation; the app only reloads on it and reads none of it.
     */
    public static RecentContact newRecentContact() {
        return new RecentContact() {
        };
    }

    /**
     * Only what the app and this cloud read; IMMessage's other members keep their defaults.
     */
    private static final class StandInMessage implements IMMessage {

        private static final long serialVersionUID = 1L;

        private final long mTime = System.currentTimeMillis();
        private final String mFromNick;
        private final MsgTypeEnum mType;
        private final String mContent;
        private final String mAttachStr;
        private MsgAttachment mAttachment;

        StandInMessage(String fromNick, MsgTypeEnum type, String content, String attachStr) {
            mFromNick = fromNick;
            mType = type;
            mContent = content;
            mAttachStr = attachStr;
        }

        @Override
        public String getFromNick() {
            return mFromNick;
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
    }
}

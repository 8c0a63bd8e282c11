/*
 * Application set-up that runs once per process before any activity. It stores itself as the
 * static instance that SpManager uses for a Context, creates the shared badge manager, and
 * registers the IM and update services.
 */
package cn.galvibex.cs.common;

import android.app.Application;

import cn.galvibex.cs.data.im.CustomMsgAttachmentParser;
import cn.galvibex.cs.upgrade.http.OkHttpUpdateHttpService;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.xuexiang.xupdate.XUpdate;

/**
 * The application: registers the IM message observer and attachment parser and sets XUpdate
 * going with the app's HTTP service.
 */
public class GlobalApp extends Application {

    private static GlobalApp sInstance;

    private IconBadgeNumManager mIconBadgeNumManager;

    public static GlobalApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything reached from the calls below can already use getInstance; before
        // this line getInstance returns null.
        sInstance = this;
        mIconBadgeNumManager = new IconBadgeNumManager();

        // 收到的 IM 消息发通知；自定义消息（如 100 系统消息）由解析器转成附件
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new GlobalIMMessageObserver(), true);
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgAttachmentParser());

        // From here on, XUpdate's version checks and update downloads go through
        // OkHttpUpdateHttpService.
        XUpdate.get().setIUpdateHttpService(new OkHttpUpdateHttpService());
    }

    public IconBadgeNumManager getIconBadgeNumManager() {
        return mIconBadgeNumManager;
    }
}

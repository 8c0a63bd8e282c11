// Stand-in for XUpdate (not served by any registry here): the entry that holds the app's HTTP service.
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    IUpdateHttpService mHttpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    /**
     * The service every update check and download goes through.
     */
    public void setIUpdateHttpService(IUpdateHttpService httpService) {
        mHttpService = httpService;
    }

    /**
     * Starts an update check built with the returned builder's setters, run by its update().
     */
    public static UpdateManager newBuild(Context context) {
        return new UpdateManager(context);
    }
}

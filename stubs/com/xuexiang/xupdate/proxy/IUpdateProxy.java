// Stand-in for XUpdate (not served by any registry here): what the prompter may do with the offered update.
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {

    /**
     * Downloads the update's file, reporting to listener.
     */
    void startDownload(UpdateEntity updateEntity, OnFileDownloadListener listener);

    /**
     * The download goes on with nothing showing its progress.
     */
    void backgroundDownload();

    /**
     * Stops the download; the listener hears no more of it.
     */
    void cancelDownload();
}

// Stand-in for XUpdate (not served by any registry here): the listener of the update download.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    /**
     * @param progress 0..1
     * @param total    bytes in all
     */
    void onProgress(float progress, long total);

    /**
     * @return not read here: the listener installs the file itself
     */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}

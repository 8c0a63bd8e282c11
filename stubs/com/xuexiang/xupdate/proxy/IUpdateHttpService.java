// Stand-in for XUpdate (not served by any registry here): the HTTP service the update check and download go through.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * Registered by the app with XUpdate.get().setIUpdateHttpService. Answers are delivered on the main
 * thread.
 */
public interface IUpdateHttpService {

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * Downloads url into the file fileName under the directory path.
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {
        /**
         * @param result the answer's text
         */
        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {
        void onStart();

        /**
         * @param progress 0..1
         * @param total    bytes in all, -1 when unknown
         */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}

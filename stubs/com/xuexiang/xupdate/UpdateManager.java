// Stand-in for XUpdate (not served by any registry here): one update check, its builder and the proxy handed to the prompter.
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * update() asks the registered IUpdateHttpService at updateUrl, hands the answer to the parser and,
 * when it offers an update, hands it to the prompter with this as its proxy.
 */
public class UpdateManager implements IUpdateProxy {

    private static final String TAG = "XUpdate";

    private final Context mContext;
    private String mUpdateUrl;
    private Map<String, Object> mParams = new HashMap<>();
    private IUpdatePrompter mUpdatePrompter;
    private IUpdateParser mUpdateParser;

    private String mDownloadUrl;
    /**
     * Set by backgroundDownload: progress is no longer reported.
     */
    private boolean mBackground;
    /**
     * Set by cancelDownload: the listener hears nothing more.
     */
    private boolean mCancelled;

    UpdateManager(Context context) {
        mContext = context;
    }

    public UpdateManager updateUrl(String updateUrl) {
        mUpdateUrl = updateUrl;
        return this;
    }

    /**
     * The check is always a POST, the only kind the app asks for.
     */
    public UpdateManager isGet(boolean isGet) {
        return this;
    }

    public UpdateManager params(Map<String, Object> params) {
        mParams = params;
        return this;
    }

    public UpdateManager updatePrompter(IUpdatePrompter updatePrompter) {
        mUpdatePrompter = updatePrompter;
        return this;
    }

    public UpdateManager updateParser(IUpdateParser updateParser) {
        mUpdateParser = updateParser;
        return this;
    }

    public void update() {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                UpdateEntity entity;
                try {
                    entity = mUpdateParser.parseJson(result);
                } catch (Exception e) {
                    Log.e(TAG, "update answer not understood: " + result, e);
                    return;
                }
                if (entity != null && entity.isHasUpdate()) {
                    mUpdatePrompter.showPrompt(entity, UpdateManager.this, new PromptEntity());
                } else {
                    Log.i(TAG, "no update offered");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e(TAG, "update check failed", throwable);
            }
        };
        XUpdate.get().mHttpService.asyncPost(mUpdateUrl, mParams, callback);
    }

    /**
     * Downloads into the "xupdate" folder of the (external) cache and hands the file to the
     * listener's onCompleted, which installs it.
     */
    @Override
    public void startDownload(final UpdateEntity updateEntity, final OnFileDownloadListener listener) {
        File cacheDir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        File dir = new File(cacheDir, "xupdate");
        mDownloadUrl = updateEntity.getDownloadUrl();
        String fileName = Uri.parse(mDownloadUrl).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        mBackground = false;
        mCancelled = false;
        XUpdate.get().mHttpService.download(mDownloadUrl, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (!mCancelled) {
                    listener.onStart();
                }
            }

            @Override
            public void onProgress(float progress, long total) {
                if (!mCancelled && !mBackground) {
                    listener.onProgress(progress, total);
                }
            }

            @Override
            public void onSuccess(File file) {
                if (!mCancelled) {
                    listener.onCompleted(file);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (!mCancelled) {
                    listener.onError(throwable);
                }
            }
        });
    }

    @Override
    public void backgroundDownload() {
        mBackground = true;
    }

    @Override
    public void cancelDownload() {
        mCancelled = true;
        if (mDownloadUrl != null) {
            XUpdate.get().mHttpService.cancelDownload(mDownloadUrl);
        }
    }
}

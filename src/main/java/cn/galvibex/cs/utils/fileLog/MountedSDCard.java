/*
 * Hands out one shared instance that reports a cache directory path: the app's external cache when
 * the context returns one, otherwise the internal cache. A private helper tests whether a path can
 * be statted and written.
 */
package cn.galvibex.cs.utils.fileLog;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

public class MountedSDCard {
    private static MountedSDCard mInstance = null;

    /**
     * Creates the single instance on first use; the method is synchronized so two threads calling
     * at once cannot create two.
     */
    public static synchronized MountedSDCard getInstance() {
        if (mInstance == null) {
            mInstance = new MountedSDCard();
        }
        return mInstance;
    }

    private MountedSDCard() {
    }

    /**
     * 判断目录是否可写
     */
    private boolean isValidPath(String pathName) {
        // Stays true only when StatFs accepts the path and File.canWrite reports it writable; any
        // exception yields false instead of propagating.
        boolean result = true;
        try {
            // StatFs throws if the path is not accessible
            new StatFs(pathName);
            File path = new File(pathName);
            if (!path.canWrite()) {
                result = false;
            }
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 获取外部缓存目录路径, 不可用时返回内部缓存目录路径
     *
     * @param context
     * @return 可用目录
     */
    public synchronized String getExternalSdPath(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is used instead.
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        return externalCacheDir.getAbsolutePath();
    }

}

// Stand-in for the maker's cn.infrastructure log (not served by any registry here): logging on android.util.Log.
package cn.infrastructure.utils.log;

import android.util.Log;

/**
 * QLog.t(tag).i(msg) logs under tag; QLog.d(msg) under "QLog".
 */
public class QLog {

    private static final String DEFAULT_TAG = "QLog";
    private final String mTag;

    private QLog(String tag) {
        mTag = tag;
    }

    public static QLog t(String tag) {
        return new QLog(tag);
    }

    public void i(String msg) {
        Log.i(mTag, msg);
    }

    public static void d(String msg) {
        Log.d(DEFAULT_TAG, msg);
    }
}

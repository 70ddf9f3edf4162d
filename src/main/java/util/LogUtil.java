/*
 * Static wrappers over android.util.Log. info and log write at info level, and both debug forms
 * write at debug level. AdsTest reads the "LogUtil" tag back to check why banners were skipped.
 */
package util;

import android.util.Log;

/**
 * The app's log, written to Android's log under the given tag, or under "LogUtil" when none is
 * given.
 */
public final class LogUtil {
    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}

/* Stand-in for the Fengfei ad SDK's logger: writes to Android's log. */
package com.fengfei.ffadsdk.Common.Util;

import android.util.Log;

public class FFAdLogger {
    private static final String TAG = "FFAdLogger";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}

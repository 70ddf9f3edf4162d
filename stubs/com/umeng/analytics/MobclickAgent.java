/* Stand-in for the Umeng analytics agent, which is not rebuilt here: each event goes to Android's log. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, eventId);
    }

    /**
     * Umeng records the third argument as the event's label; this stub only appends it to the log
     * line.
     */
    public static void onEvent(Context context, String eventId, String value) {
        Log.i(TAG, eventId + " " + value);
    }
}

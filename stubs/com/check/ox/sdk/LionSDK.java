/* Stand-in for the Lion ad SDK, which is not rebuilt here: its start is logged. */
package com.check.ox.sdk;

import android.content.Context;
import android.util.Log;

public class LionSDK {
    public static void init(Context context) {
        Log.i("LionSDK", "init " + context.getPackageName());
    }
}

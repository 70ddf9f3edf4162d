/*
 * Stand-in for the Fengfei ad SDK, which is not rebuilt here: its ad server is replaced by the
 * managers in AdViews, which serve only what a caller's own call gives them.
 */
package com.fengfei.ffadsdk;

import android.content.Context;

import com.fengfei.ffadsdk.Common.Util.FFAdLogger;

public class FFAdInitConfig {
    public static void init(Context context, String appId, String channel) {
        FFAdLogger.i("init appId " + appId + " channel " + channel);
    }
}

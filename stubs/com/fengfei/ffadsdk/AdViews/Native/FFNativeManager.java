/*
 * Stand-in for the Fengfei ad SDK's native ad manager; the ad server is not rebuilt. Like a server
 * with no ad to give, it answers "no ad" until a caller's own call to serve() hands it ads.
 */
package com.fengfei.ffadsdk.AdViews.Native;

import android.content.Context;
import android.view.View;

import com.fengfei.ffadsdk.Common.Util.FFAdLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFNativeManager {
    private static List<FFNativeInfo> served;

    public FFNativeManager(Context context) {
    }

    /** Gives the stand-in server the ads to serve from now on; none serves an empty list, null answers "no ad". */
    public static void serve(FFNativeInfo... ads) {
        served = ads == null ? null : Arrays.asList(ads);
    }

    public void requestAd(Context context, String appId, String slotId, FFNativeLoadListener listener) {
        requestAd(context, appId, slotId, listener, false);
    }

    public void requestAd(Context context, String appId, String slotId, FFNativeLoadListener listener, boolean fullscreenInteraction) {
        FFAdLogger.i("request slot " + slotId + " fullscreen " + fullscreenInteraction);
        if (served == null) {
            listener.onNativeAdReceiveFailed("no ad");
        } else {
            listener.onNativeAdReceived(new ArrayList<>(served));
        }
    }

    /** Makes each clickable view report its clicks to the listener, then reports the exposure. */
    public void showAd(FFNativeViewContainer container, List<View> clickableViews, FFNativeShowListener listener) {
        for (View view : clickableViews) {
            view.setOnClickListener(v -> listener.onNativeAdClicked());
        }
        listener.onNativeAdExposured();
    }
}

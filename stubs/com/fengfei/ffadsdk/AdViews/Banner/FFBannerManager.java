/*
 * Stand-in for the Fengfei ad SDK's banner manager; the ad server is not rebuilt. Like a server
 * with no ad to give, it answers "no ad" until a caller's own call to serve() hands it a banner.
 */
package com.fengfei.ffadsdk.AdViews.Banner;

import android.content.Context;
import android.view.View;

public class FFBannerManager {
    private static View served;
    private View banner;
    private FFBannerListener listener;

    public FFBannerManager(Context context) {
    }

    /** Gives the stand-in server the banner to serve from now on; null serves none. */
    public static void serve(View banner) {
        served = banner;
    }

    public void requestAd(Context context, String appId, String slotId, FFBannerListener listener) {
        this.listener = listener;
        if (served == null) {
            listener.onAdFailedReceived("no ad");
            return;
        }
        banner = served;
        banner.setOnClickListener(v -> listener.onAdClicked());
        listener.onAdReceived();
        if (banner.getParent() != null) {
            listener.onAdDisplayed();
        }
    }

    public View getBannerView(Context context) {
        return banner;
    }

    /** Stands in for the user tapping the banner's close control. */
    public void close() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void destroy() {
        banner = null;
        listener = null;
    }
}

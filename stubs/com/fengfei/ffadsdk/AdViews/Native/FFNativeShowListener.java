/* Stand-in for the Fengfei ad SDK's native show listener. */
package com.fengfei.ffadsdk.AdViews.Native;

public interface FFNativeShowListener {
    void onNativeAdClicked();

    void onNativeAdExposured();

    void onNativeAdShowFail(String err);
}

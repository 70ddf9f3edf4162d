/* Stand-in for the Fengfei ad SDK's banner listener. */
package com.fengfei.ffadsdk.AdViews.Banner;

public interface FFBannerListener {
    void onAdReceived();

    void onAdFailedReceived(String errCode);

    void onAdDisplayed();

    void onAdClosed();

    void onAdClicked();
}

/*
 * Loads one bottom banner from the ad SDK into a supplied frame and reports success through a
 * callback. loadAd checks two config flags first and returns quietly if either one turns ads off.
 * Otherwise it requests a banner, and when one arrives it resizes the frame to the display width
 * at a 6:1 ratio and swaps the banner in. destroy clears the frame and releases the banner manager
 * that the constructor created.
 */
package app.ads;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvirel.free.ireader.model.ApiConfig;
import com.fengfei.ffadsdk.AdViews.Banner.FFBannerListener;
import com.fengfei.ffadsdk.AdViews.Banner.FFBannerManager;
import com.umeng.analytics.MobclickAgent;

import callback.ResultCallback;

import util.LogUtil;

public class BottomBannerAd {
    public Activity activity;
    public FFBannerManager bannerManager;
    public final FrameLayout container;
    /**
     * Only ever called with true, when a banner view is obtained; the failure paths never call it,
     * so callers never get false from this class.
     */
    public final ResultCallback<Boolean> loadCallback;

    public BottomBannerAd(Activity activity, FrameLayout container, ResultCallback<Boolean> loadCallback) {
        this.activity = activity;
        bannerManager = new FFBannerManager(activity);
        this.container = container;
        this.loadCallback = loadCallback;
    }

    public void loadAd() {
        // Only the exact string "1" turns the banner on; null or any other value counts as off.
        boolean isShow = "1".equals(ApiConfig.INSTANCE.getBanner_ad_switch());
        if (!isShow) {
            LogUtil.debug("阅读底部banner关闭，广告类型百度，原因：后台控制关闭");
            return;
        }

        // Runs after the switch check, so when the switch is off that is the reason logged, even
        // for users who are exempt from ads.
        if (ApiConfig.INSTANCE.isNoAd()) {
            LogUtil.debug("阅读底部banner关闭，广告类型百度，原因：用户是vip");
            return;
        }

        // The request ids are fixed literals, and all rendering happens in the listener below, so
        // the frame stays untouched until onAdReceived runs.
        bannerManager.requestAd(activity, "86", "373", new FFBannerListener() {
            @Override
            public void onAdReceived() {
//                广告成功接收
                View generateBanner = bannerManager.getBannerView(activity);
                // A receipt with no view is dropped quietly, with no callback and no analytics
                // event.
                if (generateBanner != null) {
                    // The callback fires before the frame is checked, so success is reported even
                    // when there is no frame to show the banner in.
                    loadCallback.accept(true);
                    LogUtil.info("mFengfeibanner");
                    MobclickAgent.onEvent(activity, "fengfei_bottom_banner_adv_load");
                    if (container != null) {
                        container.removeAllViews();
                        Display display = activity.getWindowManager().getDefaultDisplay();
                        int adW = display.getWidth();
                        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        layoutParams.width = adW;
                        // Integer division: a display 1080 pixels wide gives a 1080×180 frame, and
                        // one 1079 wide gives 179.
                        layoutParams.height = (adW / 6);
                        container.setLayoutParams(layoutParams);
                        container.addView(generateBanner);
                    }
                }
            }

            @Override
            public void onAdFailedReceived(String errCode) {
//                广告接收失败
                LogUtil.debug("fengfei_bottom_banner_adv_load_failed " + errCode);
                MobclickAgent.onEvent(activity, "fengfei_bottom_banner_adv_load_failed");
            }

            @Override
            public void onAdDisplayed() {
//                广告已被展示
                LogUtil.debug("fengfei_bottom_banner_adv_click onAdShow ");
            }

            @Override
            public void onAdClosed() {
//                广告已被关闭
                LogUtil.debug("fengfei_bottom_banner_adv onAdClose");
                container.removeAllViews();
            }

            @Override
            public void onAdClicked() {
//                广告被用户点击
                LogUtil.debug("fengfei_bottom_banner_adv_click onAdClicked ");
                MobclickAgent.onEvent(activity, "fengfei_bottom_banner_adv_click");
            }
        });
    }


    /**
     * Both steps are null-guarded, and the frame is emptied before the manager is destroyed, so
     * the banner view leaves the layout first.
     */
    public void destroy() {
        if (container != null) {
            container.removeAllViews();
        }
        if (bannerManager != null) {
            bannerManager.destroy();
        }
    }
}

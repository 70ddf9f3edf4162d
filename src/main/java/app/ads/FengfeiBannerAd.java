/*
 * Shows a banner for a slot chosen by the caller in a supplied frame, with no config or VIP
 * checks, so the caller decides when to load. When a banner arrives, loadAd sizes the frame to the
 * display width at a 6:1 ratio and swaps in the banner view. destroy releases the SDK manager but
 * leaves the frame's children in place.
 */
package app.ads;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.fengfei.ffadsdk.AdViews.Banner.FFBannerListener;
import com.fengfei.ffadsdk.AdViews.Banner.FFBannerManager;
import com.umeng.analytics.MobclickAgent;

import callback.ResultCallback;

import util.LogUtil;

public class FengfeiBannerAd {
    public Activity activity;
    public FrameLayout container;
    public Button button;
    public String adSlotId;
    public FFBannerManager bannerManager;
    /**
     * Receives true only when a banner arrives with a view; failure is only logged, so the caller
     * gets no callback in that case.
     */
    public final ResultCallback<Boolean> loadCallback;

    public FengfeiBannerAd(Activity activity, FrameLayout container, String adSlotId, ResultCallback<Boolean> loadCallback) {
        this.activity = activity;
        this.container = container;
        this.adSlotId = adSlotId;
        bannerManager = new FFBannerManager(activity);
        this.loadCallback = loadCallback;
    }

    public void loadAd() {
        // The slot id given at construction is the only request parameter that varies.
        bannerManager.requestAd(activity, "86", adSlotId, new FFBannerListener() {
            @Override
            public void onAdClicked() {
                //广告被用户点击
            }

            @Override
            public void onAdDisplayed() {
                //广告已被展示
            }

            @Override
            public void onAdClosed() {
                //广告已被关闭
                container.removeAllViews();
            }

            @Override
            public void onAdReceived() {
                //广告成功接收
                View generateBanner = bannerManager.getBannerView(activity);
                // A missing view ends the handler before the callback, so nothing is reported or
                // shown.
                if (generateBanner == null) {
                    return;
                }
                loadCallback.accept(true);
                LogUtil.info("mFengfeibanner");
                // Logs the same analytics event name that FengfeiFeedAd uses for a shown feed ad,
                // so the two are counted together.
                MobclickAgent.onEvent(activity, "ttad_feed_adv_show");
                Display display = activity.getWindowManager().getDefaultDisplay();
                int adW = display.getWidth();
                // Expects the frame to already have layout params; height is width / 6, so a
                // display 720 wide gives a frame 120 high.
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.width = adW;
                layoutParams.height = (adW / 6);
                container.setLayoutParams(layoutParams);
                container.removeAllViews();
                container.addView(generateBanner);
            }

            @Override
            public void onAdFailedReceived(String errCode) {
                //广告接收失败
                LogUtil.info("mFengfeibanner" + errCode);
            }
        });
    }

    /**
     * Unlike BottomBannerAd.destroy, this does not empty the frame, so a caller that reuses the
     * frame has to clear it.
     */
    public void destroy() {
        if (bannerManager != null) {
            bannerManager.destroy();
        }
    }

}

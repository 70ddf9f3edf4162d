/*
 * Shows a native ad as a banner in a supplied frame, drawn with the app's own banner layout. The
 * bottom and side entry points apply the same server switch and ad-exemption checks, then pass a
 * platform from app config to their loader. Only the bottom path reaches loadNativeBanner, which
 * requests an ad, attaches an SDK container holding the inflated layout, fills it and registers
 * click targets. The dislike icon defers to the caller's runnable, and hide empties and collapses
 * the frame.
 */
package app.ads;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.zenvirel.free.ireader.model.ApiConfig;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeInfo;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeManager;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.fengfei.ffadsdk.Common.Util.FFAdLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import component.AppComponent;

import util.LogUtil;

import image.ImageLoader;

public class FengfeiNativeBannerAd {

    public final Activity activity;
    public FrameLayout container;

    /**
     * Run when the user taps the dislike icon; the class does not remove the ad itself, so the
     * runnable decides what happens, for example by calling hide.
     */
    public final Runnable dislikeAction;

    public FengfeiNativeBannerAd(Activity activity, FrameLayout container, @NonNull Runnable dislikeAction) {
        this.container = container;
        this.activity = activity;
        this.dislikeAction = dislikeAction;
    }

    public void loadBottomBanner() {
        boolean isShow = "1".equals(ApiConfig.INSTANCE.getBanner_ad_switch());
        if (!isShow) {
            LogUtil.debug("阅读底部banner关闭，广告类型凤飞，原因：后台控制关闭");
            return;
        }

        if (ApiConfig.INSTANCE.isNoAd()) {
            LogUtil.debug("阅读底部banner关闭，广告类型凤飞，原因：用户是vip");
            return;
        }
        // Passes false for isSideBanner, so the analytics names ending in _other are logged.
        loadNativeBanner(AppComponent.Companion.getInstance().getConfig().getBottomPlatform(), false);
    }

    /**
     * Uses the same two checks and log messages as the bottom path; only the loader called at the
     * end differs.
     */
    public void loadSideBanner() {
        boolean isShow = "1".equals(ApiConfig.INSTANCE.getBanner_ad_switch());
        if (!isShow) {
            LogUtil.debug("阅读底部banner关闭，广告类型凤飞，原因：后台控制关闭");
            return;
        }

        if (ApiConfig.INSTANCE.isNoAd()) {
            LogUtil.debug("阅读底部banner关闭，广告类型凤飞，原因：用户是vip");
            return;
        }
        loadSideNativeBanner(AppComponent.Companion.getInstance().getConfig().getSidePlatform(), true);
    }

    private void loadNativeBanner(String platform, boolean isSideBanner) {

        // isSideBanner only picks the analytics event names; the request and layout are the same
        // either way.
        String eventShow = isSideBanner ? "fengfeiad_banner_adv_show" : "fengfeiad_banner_adv_show_other";
        String eventLoad = isSideBanner ? "fengfeiad_banner_adv_load_success" : "fengfeiad_banner_adv_load_success_other";

        // A fresh manager is made on each call, so every load sends its own request; the listener
        // closure keeps it reachable for showAd.
        FFNativeManager nativeManager = new FFNativeManager(activity);
        nativeManager.requestAd(activity, "86", "373", new FFNativeLoadListener() {
            @Override
            public void onNativeAdReceived(ArrayList<FFNativeInfo> ffNativeInfos) {
                LogUtil.log("doms", "onNativeAdReceived: " + ffNativeInfos);
                // Only the first item is used; a null or empty list, or one whose first item is
                // null, is dropped with no event.
                if (ffNativeInfos != null && !ffNativeInfos.isEmpty() && ffNativeInfos.get(0) != null) {
                    // Checked when the ad arrives, not at request time, because the public field
                    // can be reassigned while the request is in flight.
                    if (container == null) {
                        return;
                    }
                    FFNativeInfo nativeInfo = ffNativeInfos.get(0);
                    FFNativeViewContainer ffNativeViewContainer = new FFNativeViewContainer(activity);

                    //自己将自己的布局添加到容器内
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.ttad_banner, ffNativeViewContainer, true);

                    if (inflate == null) {
                        return;
                    }

                    // Logs the delivered count as the event value, e.g. "3" for three items,
                    // though only the first is shown.
                    MobclickAgent.onEvent(activity, "fengfeiad_banner_adv_load_count", String.valueOf(ffNativeInfos.size()));

                    // The frame is emptied, made visible and filled before the views are bound, so
                    // the ad appears at once, with no 100 ms delay as in FengfeiFeedAd.
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    container.addView(ffNativeViewContainer);

                    MobclickAgent.onEvent(activity, eventShow);
                    MobclickAgent.onEvent(activity, eventLoad);

                    ImageView ivDislike = inflate.findViewById(R.id.iv_dislike);
                    TextView tvSubTitle = inflate.findViewById(R.id.tv_sub_title);
                    // The title id comes from another package's R class, while the other ids come
                    // from this app's R.
                    TextView tvTitle = inflate.findViewById(com.cohesion.kdxiaoshuo.R.id.tv_title);
                    ImageView ivCover = inflate.findViewById(R.id.iv_banner_cover);

                    tvTitle.setText(nativeInfo.getkAdTitle());

                    tvSubTitle.setText(nativeInfo.getkAdDesc());

                    ArrayList<String> imageList = nativeInfo.getkAdimgList();

                    int adType = nativeInfo.getAdType();

                    // Type 2 uses the first entry of the image list when it is non-empty, type 1
                    // uses the single image URL, and any other type leaves the cover unloaded.
                    if (adType == 2) {
                        if (imageList != null && !imageList.isEmpty()) {
                            String image = imageList.get(0);
                            if (!TextUtils.isEmpty(image)) {
                                ImageLoader.load(ivCover, image);
                            }
                        }
                    } else if (adType == 1) {
                        ImageLoader.load(ivCover, nativeInfo.getkAdImageUrl());
                    }

                    // Title, subtitle and cover become click targets; the dislike icon is left out
                    // so that its own listener handles its taps.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(tvTitle);
                    clickableViews.add(tvSubTitle);
                    clickableViews.add(ivCover);
                    ivDislike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dislikeAction.run();
                        }
                    });
                    LogUtil.log("doms", "底部banner ---- clickableViews: " + clickableViews);
                    nativeManager.showAd(ffNativeViewContainer, clickableViews, new FFNativeShowListener() {
                        @Override
                        public void onNativeAdClicked() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdClicked");
                        }

                        @Override
                        public void onNativeAdExposured() {
                            FFAdLogger.i("FFNativeManager  .onNativeAdExposured");
                        }

                        @Override
                        public void onNativeAdShowFail(String err) {
                            FFAdLogger.e("FFNativeManager  .onNativeAdShowFail" + err);
                        }
                    });

                }
            }

            @Override
            public void onNativeAdReceiveFailed(String s) {
                LogUtil.log("doms", "onNativeAdReceiveFailed: " + s);
            }

            @Override
            public void onDownloadStatusChange(int i) {
                LogUtil.log("doms", "onDownloadStatusChange: " + i);
            }
        });
    }

    /**
     * Does the same text and image binding as the received-ad path above, also logging the image
     * list, type and chosen image, but sets no dislike listener and registers no click targets.
     */
    private void bindBannerViews(View inflate, FFNativeInfo nativeInfo) {
        ImageView ivDislike = inflate.findViewById(R.id.iv_dislike);
        TextView tvSubTitle = inflate.findViewById(R.id.tv_sub_title);
        TextView tvTitle = inflate.findViewById(com.cohesion.kdxiaoshuo.R.id.tv_title);
        ImageView ivCover = inflate.findViewById(R.id.iv_banner_cover);


        tvTitle.setText(nativeInfo.getkAdTitle());
        tvSubTitle.setText(nativeInfo.getkAdDesc());

        ArrayList<String> imageList = nativeInfo.getkAdimgList();

        int adType = nativeInfo.getAdType();

        LogUtil.log("doms", "imageList: " + imageList + " ;adType: " + adType);

        if (adType == 2) {
            if (imageList != null && !imageList.isEmpty()) {
                String image = imageList.get(0);
                LogUtil.log("doms", "image: " + image);
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader.load(ivCover, image);
                }
            }
        } else if (adType == 1) {
            ImageLoader.load(ivCover, nativeInfo.getkAdImageUrl());
        }
    }

    /**
     * Returns early when there is no frame; otherwise removes the ad views and sets GONE so the
     * frame takes no layout space, undoing the VISIBLE set on load.
     */
    public void hide() {
        if (container == null) return;
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    // The side banner is not loaded.
    private void loadSideNativeBanner(String platform, boolean isSideBanner) {}
}

/*
 * Loads one native feed ad for a slot and renders it into a supplied frame in one of two ways.
 * loadAd keeps only the first item of the first usable delivery in nativeInfo. For type 0 the
 * SDK's own child view is moved into a new SDK container; other types inflate the app's layout,
 * which bindNativeAd fills before registering click targets with the SDK. In both paths the
 * container is attached to the frame 100 ms later through postDelayed, while the callback and
 * showAd run at once.
 */
package app.ads;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirel.free.ireader.R;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeInfo;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeLoadListener;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeManager;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeShowListener;
import com.fengfei.ffadsdk.AdViews.Native.FFNativeViewContainer;
import com.fengfei.ffadsdk.Common.Util.FFAdLogger;
import com.umeng.analytics.MobclickAgent;

import theme.ColorResources;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import callback.ResultCallback;

import util.LogUtil;

public class FengfeiFeedAd {
    public Button button;
    public Activity activity;
    public FrameLayout container;
    public String adSlotId;
    public FFNativeManager nativeManager;
    public final ResultCallback<Boolean> loadCallback;
    /**
     * Set once from the first usable delivery and never cleared, so any later delivery to this
     * instance is ignored and showing another ad needs a new instance.
     */
    public FFNativeInfo nativeInfo;

    public FengfeiFeedAd(Activity activity, FrameLayout container, String adSlotId, ResultCallback<Boolean> loadCallback) {
        this.activity = activity;
        this.container = container;
        this.adSlotId = adSlotId;
        nativeManager = new FFNativeManager(activity);
        this.loadCallback = loadCallback;
    }

    public void loadAd() {
        // Slot "393" is passed to the SDK as a flag, and the custom layout below keeps its own
        // background for that slot.
        boolean isFullscreenInteraction = "393".equals(adSlotId);
        nativeManager.requestAd(activity, "86", adSlotId, new FFNativeLoadListener() {
            @Override
            public void onNativeAdReceived(ArrayList<FFNativeInfo> ffNativeInfos) {
                LogUtil.log("doms", "onNativeAdReceived: " + ffNativeInfos);
                // Accepted only when the list has a non-null first item and this instance has
                // shown nothing yet; otherwise the delivery is dropped with no callback.
                if (ffNativeInfos != null && !ffNativeInfos.isEmpty() && ffNativeInfos.get(0) != null && nativeInfo == null) {

                    nativeInfo = ffNativeInfos.get(0);

                    LogUtil.log("doms", "ffNativeInfo: " + nativeInfo.getAdType());

                    // Type 0 uses the ready view from the SDK; every other type, including 1 and
                    // 2, goes to the app's own layout.
                    if (nativeInfo.getAdType() == 0) {
                        //渲染代码1
                        FFNativeViewContainer ffNativeViewContainer = new FFNativeViewContainer(activity);
                        // The move into the container and its attachment run 100 ms later on the
                        // frame's message queue, so showAd below registers the container before it
                        // holds the ad view or is in the window.
                        container.postDelayed(() -> {
                            View subView = nativeInfo.getChildView();
                            LogUtil.log("doms", "subView: " + subView);
                            if (subView != null) {
                                // A view cannot have two parents, so addView would throw if the
                                // child were not detached from any current parent first.
                                ViewGroup parent = (ViewGroup) subView.getParent();
                                if (parent != null) {
                                    parent.removeView(subView);
                                }
                                ffNativeViewContainer.addView(subView);
                            }

                            // Runs even when the child view is null, in which case the frame ends
                            // up holding an empty container.
                            container.removeAllViews();
                            container.setVisibility(View.VISIBLE);
                            container.addView(ffNativeViewContainer);
                        }, 100);
                        // Reported before the delayed attach, so true means an ad was accepted,
                        // not yet that it is on screen.
                        loadCallback.accept(true);
                        // Empty list: this path registers none of the app's views as click
                        // targets.
                        List<View> clickableViews = new ArrayList<>();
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
                    } else {
                        //渲染代码2
                        FFNativeViewContainer ffNativeViewContainer = new FFNativeViewContainer(activity);
                        //自己将自己的布局添加到容器内
                        View inflate = LayoutInflater.from(activity).inflate(R.layout.ttad_native_ad_white, ffNativeViewContainer, true);
                        if (inflate == null) {
                            // This is the only place in the class where the callback receives
                            // false.
                            loadCallback.accept(false);
                            return;
                        }

                        ConstraintLayout root = inflate.findViewById(R.id.layout_root);
                        // Every slot except "393" gets the current theme's background colour;
                        // "393" keeps the layout's own colour.
                        if (!"393".equals(adSlotId)) {
                            root.setBackgroundColor(ColorResources.current.backgroundColor());
                        }
                        container.postDelayed(() -> {
                            container.removeAllViews();
                            container.setVisibility(View.VISIBLE);
                            container.addView(ffNativeViewContainer);
                        }, 100);
                        loadCallback.accept(true);
                        MobclickAgent.onEvent(activity, "ttad_feed_adv_show");
                        // Binding and showAd happen now, while the container reaches the frame 100
                        // ms later; the item passed is the same object stored in nativeInfo.
                        bindNativeAd(inflate, ffNativeViewContainer, ffNativeInfos.get(0));
                        LogUtil.log("doms", "FengfeiFeedAdDel --- onNativeAdReceived: " + ffNativeInfos.size());
                    }

                }
            }

            @Override
            public void onNativeAdReceiveFailed(String s) {
                LogUtil.log("doms", "FengfeiFeedAdDel --- onNativeAdReceiveFailed: " + s);
            }

            @Override
            public void onDownloadStatusChange(int i) {
                LogUtil.log("doms", "FengfeiFeedAdDel --- onDownloadStatusChange: " + i);

            }
        }, isFullscreenInteraction);
    }


    /**
     * Fills the inflated layout from the ad data, then hands the container and the title,
     * description and image views to the SDK as click targets. The image source depends on type: 2
     * uses the first entry of the image list if it is non-empty, 1 uses the single image URL, and
     * any other type leaves the image view unloaded.
     */
    private void bindNativeAd(View inflate, FFNativeViewContainer ffNativeViewContainer, FFNativeInfo nativeInfo) {
        TextView tvTitle = inflate.findViewById(R.id.tv_native_ad_title);
        LogUtil.log("doms", "tvTitle: " + tvTitle);
        tvTitle.setText(nativeInfo.getkAdTitle());

        TextView tvDesc = inflate.findViewById(R.id.tv_native_ad_desc);
        tvDesc.setText(nativeInfo.getkAdDesc());
        ImageView ivDislike = inflate.findViewById(R.id.img_native_dislike);
        int adType = nativeInfo.getAdType();
        ArrayList<String> imageList = nativeInfo.getkAdimgList();
        LogUtil.log("doms", "imageList: " + imageList + " ;adType: " + adType);

        ImageView ivNativeImage = inflate.findViewById(R.id.iv_native_image);
        if (adType == 2) {
            if (imageList != null && !imageList.isEmpty()) {
                String image = imageList.get(0);
                LogUtil.log("doms", "image: " + image);
                if (!TextUtils.isEmpty(image)) {
                    ImageLoader.load(ivNativeImage, image);
                }
            }
        } else if (adType == 1) {
            ImageLoader.load(ivNativeImage, nativeInfo.getkAdImageUrl());
        }

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(tvTitle);
        clickableViews.add(tvDesc);
        clickableViews.add(ivNativeImage);
        // Dislike empties the SDK container, removing the inflated layout, but the empty container
        // stays in the frame and the frame stays visible.
        ivDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ffNativeViewContainer.removeAllViews();
            }
        });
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

/* Stand-in for the Fengfei ad SDK's native ad: what the stand-in server hands on. */
package com.fengfei.ffadsdk.AdViews.Native;

import android.view.View;

import java.util.ArrayList;

public class FFNativeInfo {
    private final int adType;
    private final String title;
    private final String desc;
    private final String imageUrl;
    private final ArrayList<String> imgList;
    private final View childView;

    /** Type 0 is shown through childView, the SDK's own view; type 1 through imageUrl, type 2 through imgList. */
    public FFNativeInfo(int adType, String title, String desc, String imageUrl, ArrayList<String> imgList, View childView) {
        this.adType = adType;
        this.title = title;
        this.desc = desc;
        this.imageUrl = imageUrl;
        this.imgList = imgList;
        this.childView = childView;
    }

    public int getAdType() {
        return adType;
    }

    public View getChildView() {
        return childView;
    }

    public String getkAdTitle() {
        return title;
    }

    public String getkAdDesc() {
        return desc;
    }

    public ArrayList<String> getkAdimgList() {
        return imgList;
    }

    public String getkAdImageUrl() {
        return imageUrl;
    }
}

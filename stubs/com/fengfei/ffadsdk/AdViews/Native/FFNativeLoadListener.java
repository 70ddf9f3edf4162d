/* Stand-in for the Fengfei ad SDK's native load listener. */
package com.fengfei.ffadsdk.AdViews.Native;

import java.util.ArrayList;

public interface FFNativeLoadListener {
    void onNativeAdReceived(ArrayList<FFNativeInfo> ffNativeInfos);

    void onNativeAdReceiveFailed(String s);

    void onDownloadStatusChange(int i);
}

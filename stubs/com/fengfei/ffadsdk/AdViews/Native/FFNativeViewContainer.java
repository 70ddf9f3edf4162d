/* Stand-in for the Fengfei ad SDK's native ad wrapper: a plain FrameLayout. */
package com.fengfei.ffadsdk.AdViews.Native;

import android.content.Context;
import android.widget.FrameLayout;

public class FFNativeViewContainer extends FrameLayout {
    public FFNativeViewContainer(Context context) {
        super(context);
    }
}

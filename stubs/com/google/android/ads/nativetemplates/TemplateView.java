// Stand-in: the native-ads template view (Google's native templates, not served here). An empty
// FrameLayout: the stand-in ad SDK never hands it an ad, so it shows nothing.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, which the published template lays out in its views.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }

    public void destroyNativeAd() {
    }
}

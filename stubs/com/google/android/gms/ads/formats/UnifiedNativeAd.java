// Stand-in: Google Mobile Ads' UnifiedNativeAd (Play Services Ads can't be had here). The stand-in
// AdLoader never makes one; the type is here for the app's listeners.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

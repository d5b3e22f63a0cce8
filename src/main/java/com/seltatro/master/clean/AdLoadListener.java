/*
 * Callback that hands a loaded native ad to its InterstitialAdHelper and asks it to show that ad
 * at the position captured when the listener was built.
 */
package com.seltatro.master.clean;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd.OnUnifiedNativeAdLoadedListener;

final class AdLoadListener implements OnUnifiedNativeAdLoadedListener {

    final InterstitialAdHelper owner;
    final int position;

    AdLoadListener(InterstitialAdHelper owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // An ad that arrives while the owner's loader is null or still loading is dropped, and
        // nothing is shown.
        if (owner.adLoader != null && !owner.adLoader.isLoading()) {
            owner.nativeAd = ad;
            owner.showAd(position);
        }
    }

}

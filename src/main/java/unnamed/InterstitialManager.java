/*
 * Holds at most one InterstitialAd. load replaces any earlier ad and counts a request. show acts
 * only on a loaded ad, then counts an impression and reports it. After release, show does nothing
 * until the next load.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads one interstitial ad and shows it when asked, counting requests and impressions for AdGate.
 * The ad SDK is a stand-in here (stubs/), so no ad is ever loaded or shown.
 */
public final class InterstitialManager {

    private final Context context;
    private final String adUnitId;
    private InterstitialAd interstitialAd;

    public InterstitialManager(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public Object load(String unitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The request is counted as soon as loading starts, whether or not an ad arrives.
        AdGate.incrementCount(context, AppConstants.REQUEST_LIMIT_KEY);
        return interstitialAd;
    }

    public void show() {
        // An ad that is still loading is skipped silently, and no impression is counted for it.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            AdGate.incrementCount(context, AppConstants.IMPRESSION_LIMIT_KEY);
            StatsReporter.reportEvent(context, adUnitId, AppConstants.TEM_NATIVE_SHOW);
        }
    }

    public void release() {
        interstitialAd = null;
    }
}

/*
 * Forwards Google Mobile Ads callbacks to StatsReporter, tagging each event with the owning
 * InterstitialAdHelper's context and ad unit id. Clicks also bump a stored click counter. Clicks
 * use the owner's shared clicked flag, so only a second or later click can call the owner's
 * show().
 */
package com.seltatro.master.clean;

import com.google.android.gms.ads.AdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdGate;
import unnamed.AppConstants;
import unnamed.StatsReporter;

final class AdEventListener2 extends AdListener {
    final InterstitialAdHelper owner;

    AdEventListener2(InterstitialAdHelper interstitialAdHelper) {
        this.owner = interstitialAdHelper;
    }

    /**
     * Load failures are ignored and nothing is reported.
     */
    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public final void onAdImpression() {
        StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_SHOW);
    }

    @Override
    public final void onAdOpened() {
        StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_OPEN);
    }

    @Override
    public final void onAdClicked() {
        StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_CLICKED);
        AdGate.incrementCount(this.owner.context, AppConstants.CLICK_COUNT_KEY);
        // The owner's flag is created lazily here, so the first click through any listener sharing
        // this owner initializes it.
        if (this.owner.clicked == null) {
            this.owner.clicked = new AtomicBoolean();
        }
        // The first click only sets the flag. Each later click calls show() when AdGate allows it,
        // and reports the auto-close event only in that case.
        if (!this.owner.clicked.get()) {
            this.owner.clicked.set(true);
        } else if (AdGate.canShowInterstitial(this.owner.context, Prefs.init(this.owner.context))) {
            this.owner.show();
            StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_AUTO_CLOSE);
        }
    }

    @Override
    public final void onAdLeftApplication() {
        StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_JUMP);
    }

    @Override
    public final void onAdClosed() {
        StatsReporter.reportEvent(this.owner.context, this.owner.adUnitId, AppConstants.TEM_NATIVE_CLOSE);
    }
}

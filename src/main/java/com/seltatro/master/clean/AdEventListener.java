/*
 * Reports ad lifecycle callbacks for an InterstitialAdHelper to StatsReporter, tagging each event
 * with the helper's context and ad unit id. Clicks also increase a stored click counter and use a
 * flag on the helper to decide whether to call its show method.
 */
package com.seltatro.master.clean;

import com.google.android.gms.ads.AdListener;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdGate;
import unnamed.AppConstants;
import unnamed.StatsReporter;

/** Ad lifecycle callbacks that report events for an interstitial helper. */
final class AdEventListener extends AdListener {
    final InterstitialAdHelper owner;

    AdEventListener(InterstitialAdHelper host) {
        this.owner = host;
    }

    /**
     * Load failures are neither reported nor retried.
     */
    @Override
    public final void onAdFailedToLoad(int errCode) {
    }

    @Override
    public final void onAdImpression() {
        StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_SHOW);
    }

    @Override
    public final void onAdOpened() {
        StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_OPEN);
    }

    @Override
    public final void onAdClicked() {
        StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_CLICKED);
        AdGate.incrementCount(owner.context, AppConstants.CLICK_COUNT_KEY);
        // The flag lives on the helper and is never reset here, so after the first click every
        // later click takes the show branch.
        if (owner.clicked == null) {
            owner.clicked = new AtomicBoolean();
        }
        // The first click only arms the flag; later clicks may show the ad.
        if (owner.clicked.get()) {
            if (AdGate.canShowInterstitial(owner.context, Prefs.init(owner.context))) {
                owner.show();
                // Reported only when the gate allowed the show call.
                StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_AUTO_CLOSE);
            }
        } else {
            owner.clicked.set(true);
        }
    }

    @Override
    public final void onAdLeftApplication() {
        StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_JUMP);
    }

    @Override
    public final void onAdClosed() {
        StatsReporter.reportEvent(owner.context, owner.adUnitId, AppConstants.TEM_NATIVE_CLOSE);
    }
}

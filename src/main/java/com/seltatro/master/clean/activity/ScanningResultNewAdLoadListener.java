/*
 * AdListener for ScanningResultNewActivity that only stores the activity. Its overrides replace
 * the base listener's callbacks for a loaded ad and a failed load.
 */
package com.seltatro.master.clean.activity;

import com.google.android.gms.ads.AdListener;

/**
 * Both ad callbacks are empty, so loading and failing to load have no effect.
 */
final class ScanningResultNewAdLoadListener extends AdListener {
    final ScanningResultNewActivity activity;

    ScanningResultNewAdLoadListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}

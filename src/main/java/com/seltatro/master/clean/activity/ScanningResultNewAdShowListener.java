/*
 * AdListener that ties the life of the result screen to ad interaction: a click and leaving the
 * app both call finish on ScanningResultNewActivity.
 */
package com.seltatro.master.clean.activity;

import com.google.android.gms.ads.AdListener;

final class ScanningResultNewAdShowListener extends AdListener {

    /**
     * Private and final; only the two finish calls use it.
     */
    private final ScanningResultNewActivity activity;

    ScanningResultNewAdShowListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdOpened() {
    }

    /**
     * Clicking the ad or leaving the app through it closes this result screen; opening and closing
     * the ad leave it alone.
     */
    @Override
    public final void onAdClicked() {

        activity.finish();
    }

    @Override
    public final void onAdLeftApplication() {

        activity.finish();
    }

    @Override
    public final void onAdClosed() {
    }
}

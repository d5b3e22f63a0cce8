/*
 * Retry button of the whitelist screen: each tap calls startLoading, with no guard here against
 * repeated taps.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class OptiWhitelistRetryClickListener implements View.OnClickListener {
    final OptiWhitelistActivity activity;

    OptiWhitelistRetryClickListener(OptiWhitelistActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click starts loading again.
     */
    @Override
    public final void onClick(View v) {
        activity.startLoading();
    }
}

/*
 * Click listener for the button on the boost detail screen's app-lock card, which delegates to
 * PBDetailActivity.openAppLock.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

// The app-lock card's button.
final class PBDetailAppLockButtonClickListener implements View.OnClickListener {

    /**
     * Passed to the static openAppLock.
     */
    final PBDetailActivity activity;

    PBDetailAppLockButtonClickListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the app lock, as the card around the button does.
        PBDetailActivity.openAppLock(activity);
    }
}

/*
 * Click listener for the whole app-lock card on the boost detail screen. It calls the same
 * openAppLock as the card's button listener.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PBDetailAppLockCardClickListener implements View.OnClickListener {


    final PBDetailActivity activity;

    PBDetailAppLockCardClickListener(PBDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Every click opens the app lock; the view is not inspected.
     */
    @Override
    public final void onClick(View v) {
        PBDetailActivity.openAppLock(activity);
    }
}

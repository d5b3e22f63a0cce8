/*
 * Back button of ScanningResultNewActivity. The click only calls finish and touches no other
 * state.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultNewBackClickListener implements View.OnClickListener {

    private final ScanningResultNewActivity activity;

    ScanningResultNewBackClickListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
    }
}

/*
 * Completes password setup: shows the success text, opens PriPhotoActivity and finishes this
 * screen so Back does not return to it.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.ActivityNavigator;

final class PriPhotoSetRunnable implements Runnable {
    final PriPhotoSetActivity activity;

    PriPhotoSetRunnable(PriPhotoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.stateView.setText(activity.setSucText);
        ActivityNavigator.navigate(activity, PriPhotoActivity.class);
        activity.finish();
    }
}

/*
 * Cancel button of the encrypt progress. It raises the shared cancel flag that
 * PPChooiseEncryptRunnable reads, then runs the same finish step as a completed encryption.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PPChooiseProgressCancelListener implements View.OnClickListener {
    final PPChooiseActivity activity;

    PPChooiseProgressCancelListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before onEncryptFinished, so the encrypt loop stops before its next photo.
        activity.encryptCancelled.set(true);
        PPChooiseActivity.onEncryptFinished(activity);
    }
}

/*
 * Back button of ScanningResultNew2Activity. finish closes the activity so the system returns to
 * the previous screen in the task.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultNew2BackClickListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2BackClickListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes the result screen and nothing else.
     */
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

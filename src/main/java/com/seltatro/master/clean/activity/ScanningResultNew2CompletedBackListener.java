/*
 * Listener whose click calls finish on ScanningResultNew2Activity, the same action
 * ScanningResultNew2BackClickListener takes.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * Closes the result activity it was given.
 */
final class ScanningResultNew2CompletedBackListener implements View.OnClickListener {

    final ScanningResultNew2Activity activity;

    ScanningResultNew2CompletedBackListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

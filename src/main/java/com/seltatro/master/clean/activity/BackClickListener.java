package com.seltatro.master.clean.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    BackClickListener(ScanningResultNew2Activity activity) {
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

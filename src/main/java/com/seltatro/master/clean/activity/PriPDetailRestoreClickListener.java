/*
 * Restore button listener for PriPDetailActivity that calls processCurrentPhoto with action code 2
 * on every click.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPDetailRestoreClickListener implements View.OnClickListener {

    private final PriPDetailActivity activity;

    PriPDetailRestoreClickListener(PriPDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PriPDetailActivity.processCurrentPhoto(activity, 2);
    }
}

/*
 * Single-action listener: each click calls PPChooiseActivity.finishWithResult for the held
 * activity, with no checks of its own.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

/** OK of the chooser's finished dialog: hands the encrypted photos back to the vault. */
final class PPChooiseProgressOkListener implements View.OnClickListener {
    final PPChooiseActivity activity;

    PPChooiseProgressOkListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PPChooiseActivity.finishWithResult(activity);
    }
}

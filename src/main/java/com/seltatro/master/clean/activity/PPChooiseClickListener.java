/*
 * Tells the picture-choice activity to recompute its confirm button whenever the view this
 * listener is attached to is clicked.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PPChooiseClickListener implements View.OnClickListener {
    final PPChooiseActivity activity;

    PPChooiseClickListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.updateConfirmButton();
    }
}

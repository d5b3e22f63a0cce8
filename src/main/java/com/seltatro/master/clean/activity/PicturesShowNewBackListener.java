/*
 * Back-button listener for PicturesShowNewActivity with no logic of its own beyond calling the
 * activity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesShowNewBackListener implements View.OnClickListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewBackListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the screen through finishWithResult.
     */
    @Override
    public final void onClick(View v) {
        activity.finishWithResult();
    }
}

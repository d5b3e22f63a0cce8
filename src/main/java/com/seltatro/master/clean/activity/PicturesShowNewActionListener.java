package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesShowNewActionListener implements View.OnClickListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewActionListener(PicturesShowNewActivity activity) {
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

/*
 * Back-button listener for PicturesNewActivity; the click is forwarded to finishWithResult and
 * nothing else happens here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesNewBackListener implements View.OnClickListener {
    final PicturesNewActivity activity;

    PicturesNewBackListener(PicturesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes through finishWithResult so the caller receives a result.
        activity.finishWithResult();
    }
}

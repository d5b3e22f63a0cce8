/*
 * Click handler for SimilarPicActivity that stops the activity's tasks, hands a result back and
 * closes the screen.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class SimilarPicBackListener implements View.OnClickListener {
    final SimilarPicActivity activity;

    SimilarPicBackListener(SimilarPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Tasks are stopped first, then the result is set, then the screen closes.
        activity.stopTasks();
        activity.finishWithResult();
        // finish comes last, so the result handed over just before is the one delivered when the
        // screen closes.
        activity.finish();
    }
}

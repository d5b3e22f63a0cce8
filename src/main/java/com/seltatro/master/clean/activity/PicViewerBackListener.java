/*
 * Back-button listener for PicViewerActivity; each click hands off to the activity's saveAndFinish
 * and does nothing itself.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * A click saves and closes the viewer.
 */
final class PicViewerBackListener implements View.OnClickListener {
    final PicViewerActivity activity;

    PicViewerBackListener(PicViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.saveAndFinish();
    }
}

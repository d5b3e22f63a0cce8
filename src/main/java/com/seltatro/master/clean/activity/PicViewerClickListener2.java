package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * A click saves and closes the viewer.
 */
final class PicViewerClickListener2 implements View.OnClickListener {
    final PicViewerActivity activity;

    PicViewerClickListener2(PicViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.saveAndFinish();
    }
}

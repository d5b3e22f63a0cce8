package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPhotoActionListener implements View.OnClickListener {
    final PriPhotoActivity activity;
    final int action;

    PriPhotoActionListener(PriPhotoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only action 2 leads to the restore confirmation. Any other action value makes the click
        // do nothing.
        if (action == 2) {
            PriPhotoActivity.removePendingPhotos(activity);
        }
    }
}

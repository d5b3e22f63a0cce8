/*
 * OK button of the progress dialog. The action number decides whether the activity's
 * removePendingPhotos runs, and 2 matches the restore mode used by the other listeners.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPhotoProgressOkListener implements View.OnClickListener {
    final PriPhotoActivity activity;
    final int action;

    PriPhotoProgressOkListener(PriPhotoActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Only action 2 drops the restored photos from the grid. Any other action value makes the
        // click do nothing.
        if (action == 2) {
            PriPhotoActivity.removePendingPhotos(activity);
        }
    }
}

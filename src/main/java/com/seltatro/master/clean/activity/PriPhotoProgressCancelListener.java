/*
 * Cancel button of the progress dialog. It ends the run early by posting the finish message that a
 * completed delete or restore would post, which PriPhotoHandler maps to onDeleteFinished or
 * onRestoreFinished.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PriPhotoProgressCancelListener implements View.OnClickListener {
    final PriPhotoActivity activity;
    final int mode;

    PriPhotoProgressCancelListener(PriPhotoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Mode 1 posts message 2 and mode 2 posts message 4. Any other mode sends nothing.
        if (mode == 1) {
            activity.handler.sendEmptyMessage(2);
        } else if (mode == 2) {
            activity.handler.sendEmptyMessage(4);
        }
    }
}

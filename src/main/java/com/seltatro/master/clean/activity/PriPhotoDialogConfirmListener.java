/*
 * Confirm button of the private photo dialog. It closes the dialog, opens a progress dialog with
 * the selection and processedCount, then starts a worker thread chosen by mode. The mode comes
 * from whichever listener opened the dialog through showConfirmDialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PriPhotoDialogConfirmListener implements View.OnClickListener {
    final PriPhotoActivity activity;
    /**
     * Picks the worker, and is also passed on to showProgressDialog.
     */
    final int mode;

    PriPhotoDialogConfirmListener(PriPhotoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.confirmDialog);
        // The progress dialog opens first for every mode.
        PriPhotoActivity.showProgressDialog(this.activity, this.activity.selectedPhotos, this.mode, this.activity.processedCount);
        // Mode 1 deletes and mode 2 restores the selected photos; any other mode stops after
        // the progress dialog.
        if (this.mode == 1) {
            PriPhotoActivity.startDeleteThread(this.activity, this.activity.selectedPhotos);
        } else if (this.mode == 2) {
            PriPhotoActivity.startRestoreThread(this.activity, this.activity.selectedPhotos);
        }
    }
}

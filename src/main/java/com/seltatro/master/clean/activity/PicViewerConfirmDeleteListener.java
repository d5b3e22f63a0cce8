/*
 * Confirm listener for the delete dialog of PicViewerActivity. It closes the dialog, then asks
 * deleteCheckedPhotos to remove photos using the count captured at construction.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicViewerConfirmDeleteListener implements View.OnClickListener {
    final PicViewerActivity activity;
    final int deleteCount;

    /**
     * The count is fixed when the listener is built: the number of photos checked when the dialog
     * opened.
     */
    PicViewerConfirmDeleteListener(PicViewerActivity activity, int deleteCount) {
        this.activity = activity;
        this.deleteCount = deleteCount;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Dismissing first means the dialog is gone before the deletion work starts.
        DialogHelper.dismissDialog(this.activity.dialog);
        PicViewerActivity.deleteCheckedPhotos(this.activity, this.deleteCount);
    }
}

/*
 * Confirm listener for the delete dialog of PicturesNewActivity. On click it dismisses
 * activity.dialog, then calls deletePictures with the count captured at construction.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesNewConfirmDeleteListener implements View.OnClickListener {

    /**
     * Supplies the dialog to dismiss and is passed on to the static deletePictures.
     */
    private final PicturesNewActivity activity;
    /**
     * The count is fixed when the listener is created: the number of pictures selected when the
     * dialog opened.
     */
    private final int deleteCount;

    PicturesNewConfirmDeleteListener(PicturesNewActivity activity, int deleteCount) {
        this.activity = activity;
        this.deleteCount = deleteCount;
    }

    @Override
    public final void onClick(View v) {
        // Dismisses the dialog before the pictures are removed.
        DialogHelper.dismissDialog(activity.dialog);
        PicturesNewActivity.deletePictures(activity,deleteCount);
    }
}

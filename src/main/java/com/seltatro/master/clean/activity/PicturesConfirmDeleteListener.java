/*
 * Confirm listener for the delete dialog of PicturesActivity. It closes confirmDialog first, then
 * calls deleteSelectedPhotos with the count stored at construction.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesConfirmDeleteListener implements View.OnClickListener {
    final PicturesActivity activity;
    /**
     * Not re-read on click, so selection changes after the dialog opened don't change it.
     */
    final int deleteCount;

    PicturesConfirmDeleteListener(PicturesActivity activity, int deleteCount) {
        this.activity = activity;
        this.deleteCount = deleteCount;
    }

    /**
     * The count is fixed at construction: the number of photos selected when the dialog opened.
     */
    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.confirmDialog);
        PicturesActivity.deleteSelectedPhotos(activity, deleteCount);
    }
}

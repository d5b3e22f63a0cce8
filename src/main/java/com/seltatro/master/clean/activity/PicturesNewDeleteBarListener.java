/*
 * Delete-bar listener for PicturesNewActivity that opens the delete confirmation through
 * showDeleteDialog without checking whether selectedPictures is empty.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesNewDeleteBarListener implements View.OnClickListener {
    final PicturesNewActivity activity;

    PicturesNewDeleteBarListener(PicturesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Offers to delete the activity's current selectedPictures list.
        PicturesNewActivity.showDeleteDialog(activity, activity.selectedPictures);
    }
}

/*
 * Delete-bar listener for PicturesActivity that passes the activity's selectedPhotos list to
 * showDeleteDialog on each click, with no emptiness check here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicturesDeleteBarListener implements View.OnClickListener {
    final PicturesActivity activity;

    PicturesDeleteBarListener(PicturesActivity activity) {
        this.activity = activity;
    }

    /**
     * The selection is read at click time, not at construction.
     */
    @Override
    public final void onClick(View v) {
        PicturesActivity.showDeleteDialog(activity, activity.selectedPhotos);
    }
}

/*
 * Delete-bar listener for PicViewerActivity that opens the delete confirmation by passing the
 * activity's checkedEntries to showDeleteDialog, with no emptiness check here.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class PicViewerDeleteBarListener implements View.OnClickListener {
    final PicViewerActivity activity;

    PicViewerDeleteBarListener(PicViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is read at click time, not at construction.
     */
    @Override
    public final void onClick(View v) {
        PicViewerActivity.showDeleteDialog(activity, activity.checkedEntries);
    }

}

/*
 * Delete-bar listener for PicturesShowNewActivity. It is one of three listeners that share
 * checkedList, along with the select-all and selection listeners.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * Offers to delete the current selection on click, handing the activity's checkedList as it
 * stands at click time to showDeleteDialog.
 */
final class PicturesShowNewDeleteBarListener implements
        View.OnClickListener {

    private final PicturesShowNewActivity activity;

    PicturesShowNewDeleteBarListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        PicturesShowNewActivity.showDeleteDialog(activity, activity.checkedList);
    }
}

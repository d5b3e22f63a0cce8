package com.seltatro.master.clean.activity;

import android.view.View;

/**
 * Confirms the current selection on click by handing the activity's checkedList to
 * confirmSelection as it stands at click time.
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

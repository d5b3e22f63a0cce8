/*
 * Confirm listener for the delete dialog of PicturesShowNewActivity. It carries no state besides
 * the activity, so deleteChecked works from the activity's state at click time.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesShowNewConfirmDeleteListener implements View.OnClickListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewConfirmDeleteListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before the confirmed action runs.
        DialogHelper.dismissDialog(activity.dialog);
        PicturesShowNewActivity.deleteChecked(activity);
    }
}

/*
 * Cancel listener for the delete dialog of PicViewerActivity, dismissing activity.dialog through
 * DialogHelper so that no checked photo is removed.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicViewerCancelDeleteListener implements View.OnClickListener {
    final PicViewerActivity activity;

    PicViewerCancelDeleteListener(PicViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only closes the dialog. The click takes no other action.
        DialogHelper.dismissDialog(activity.dialog);
    }
}

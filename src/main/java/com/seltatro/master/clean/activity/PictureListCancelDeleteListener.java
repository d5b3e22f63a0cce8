/*
 * Cancel listener for the delete dialog of PictureListActivity, dismissing activity.dialog through
 * DialogHelper and leaving the selection as it was.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PictureListCancelDeleteListener implements View.OnClickListener {
    final PictureListActivity activity;

    PictureListCancelDeleteListener(PictureListActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the activity's dialog; nothing else follows the click.
     */
    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(activity.dialog);
    }
}

/*
 * Confirm listener for the delete dialog of PicturesShowActivity. It holds no count or list of its
 * own, so deleteCheckedPictures works from the activity's state at click time.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesShowConfirmDeleteListener implements View.OnClickListener {
    final PicturesShowActivity activity;

    PicturesShowConfirmDeleteListener(PicturesShowActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The dialog is closed first, then the activity's selected pictures are deleted.
        DialogHelper.dismissDialog(this.activity.deleteDialog);
        PicturesShowActivity.deleteCheckedPictures(this.activity);
    }
}

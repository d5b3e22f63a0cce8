/*
 * Cancel listener for the delete dialog of PicturesShowNewActivity, which calls
 * DialogHelper.dismissDialog with activity.dialog and changes nothing else.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class PicturesShowNewCancelDeleteListener implements View.OnClickListener {
    final PicturesShowNewActivity activity;

    PicturesShowNewCancelDeleteListener(PicturesShowNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog; nothing else in the activity changes on this click.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
    }
}

/*
 * Cancel handler of PhotoCleaner's restoreDialog. It closes that dialog and asks PhotoCleaner for
 * the action dialog again in mode 1, for the activity this listener was built with.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/** Backs out of the delete confirm to the restore/delete dialog. */
final class RestoreCancelClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;
    final Activity activity;

    RestoreCancelClickListener(PhotoCleaner cleaner, Activity activity) {
        this.cleaner = cleaner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(cleaner.restoreDialog);
        PhotoCleaner.requestActionDialog(cleaner, activity, 1);
    }
}

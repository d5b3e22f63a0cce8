/*
 * Closes the confirm dialog and asks PhotoCleaner's static helper to reopen the action dialog for
 * the same activity.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/** Backs out of the delete or set-aside confirm to the delete/ignore dialog. */
final class DeleteCancelClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;
    final Activity activity;

    DeleteCancelClickListener(PhotoCleaner cleaner, Activity activity) {
        this.cleaner = cleaner;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The confirm dialog is gone before the action dialog is requested.
        DialogHelper.dismissDialog(cleaner.deleteConfirmDialog);
        PhotoCleaner.requestActionDialog(cleaner, activity, 2);
    }
}

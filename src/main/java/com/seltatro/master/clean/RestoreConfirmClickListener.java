/*
 * Confirm handler of the restore dialog: it closes the dialog and starts PhotoCleaner's process
 * timer.
 */
package com.seltatro.master.clean;

import android.view.View;

/** Confirms deleting the old vault that could have been restored (mode 1 dialog). */
final class RestoreConfirmClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;

    RestoreConfirmClickListener(PhotoCleaner cleaner) {
        this.cleaner = cleaner;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(cleaner.restoreDialog);
        // 2 is the delete mode in PhotoProcessTask's numbering.
        PhotoCleaner.startProcessTimer(cleaner, 2);
    }
}

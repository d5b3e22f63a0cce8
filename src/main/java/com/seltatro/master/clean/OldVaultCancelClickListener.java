/*
 * Click handler bound to a PhotoCleaner, a mode and an activity. It first closes the cleaner's
 * confirm dialog and then opens the follow-up dialog the mode picks: mode 2 leads to the delete
 * confirm dialog with the value 4, and any other mode leads to the restore confirm dialog.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/**
 * Second button of the "old vault found" dialog: delete (mode 1) or ignore (mode 2), each behind
 * its confirm dialog.
 */
final class OldVaultCancelClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;
    final int mode;
    final Activity activity;

    OldVaultCancelClickListener(PhotoCleaner cleaner, int mode, Activity activity) {
        this.cleaner = cleaner;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(cleaner.confirmDialog);
        if (mode == 2) {
            PhotoCleaner.showDeleteConfirmDialog(cleaner, activity, 4);
        } else {
            PhotoCleaner.showRestoreConfirmDialog(cleaner, activity);
        }
    }
}

/*
 * Turns a confirm tap into a timed process on PhotoCleaner, mapping the dialog's mode to a timer
 * mode.
 */
package com.seltatro.master.clean;

import android.view.View;

/** Confirms deleting the old vault, or with mode 4 setting it aside. */
final class DeleteConfirmClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;
    final int mode;

    DeleteConfirmClickListener(PhotoCleaner cleaner, int mode) {
        this.cleaner = cleaner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(cleaner.deleteConfirmDialog);
        // Mode 4 starts timer mode 3; any other mode, such as 2, starts timer mode 2.
        PhotoCleaner.startProcessTimer(cleaner, mode == 4 ? 3 : 2);
    }
}

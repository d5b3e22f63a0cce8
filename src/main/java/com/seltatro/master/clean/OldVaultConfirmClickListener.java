/*
 * Click handler for the confirm button that holds three things: the PhotoCleaner whose confirm
 * dialog it closes, the mode that picks the next step, and the activity that step runs in. The
 * dialog is always dismissed before anything else, so it does not stay open behind the next dialog
 * or screen.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

import com.seltatro.master.clean.activity.PPResVerActivity;

/**
 * Confirm button of the "old vault found" dialog. Mode 2 (no password left) asks to confirm the
 * delete; mode 1 opens the recovery screen, which asks for the old password.
 */
final class OldVaultConfirmClickListener implements View.OnClickListener {
    final PhotoCleaner cleaner;
    final int mode;
    final Activity activity;

    OldVaultConfirmClickListener(PhotoCleaner cleaner, int mode, Activity activity) {
        this.cleaner = cleaner;
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(cleaner.confirmDialog);
        if (mode == 2) {
            // Unlike the cancel button, this passes the mode itself, 2, on to the delete confirm
            // dialog.
            PhotoCleaner.showDeleteConfirmDialog(cleaner, activity, mode);
        } else {
            ActivityNavigator.navigate(activity, PPResVerActivity.class);
        }
    }
}

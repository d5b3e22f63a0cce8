/*
 * Confirm button of the notification setting dialog: it closes the dialog and then calls the
 * activity's closeCleaner.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

/**
 * The dialog is dismissed before the cleaner is closed.
 */
final class NotificationSettingDialogConfirmListener implements View.OnClickListener {

    /**
     * The source of both the dialog and closeCleaner.
     */
    final NotificationSettingActivity activity;

    NotificationSettingDialogConfirmListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
        this.activity.closeCleaner();
    }
}

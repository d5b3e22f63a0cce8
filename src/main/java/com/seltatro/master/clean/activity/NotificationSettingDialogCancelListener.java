/*
 * Handles the dismiss button of the notification setting dialog. It closes the dialog through
 * DialogHelper without touching any setting.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

// 知道啦监听
final class NotificationSettingDialogCancelListener implements View.OnClickListener {
    /**
     * Its dialog field is read at click time, so the dialog stored there most recently is the one
     * closed.
     */
    final NotificationSettingActivity activity;

    NotificationSettingDialogCancelListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // "Got it" only closes the dialog.
        DialogHelper.dismissDialog(activity.dialog);
    }

}

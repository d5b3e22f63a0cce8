/*
 * Handles the confirm button that sends the user to grant usage access through
 * FloatingPermissionManager.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/**
 * The confirm button of the usage access dialog: target type 1, request code 8. The owner's dialog
 * is dismissed before the settings screen opens.
 */
final class UsageAccessConfirmClickListener implements View.OnClickListener {

    final FloatingPermissionManager owner;
    final Activity activity;
    final int requestCode;
    final int targetType;

    UsageAccessConfirmClickListener(FloatingPermissionManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;

        // Fixed here rather than passed in, so every instance asks for the same settings target
        // and request code.
        this.targetType = 1;
        this.requestCode = 8;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first so the dialog is not left open behind the settings screen.
        DialogHelper.dismissDialog(owner.dialog);
        FloatingPermissionManager.openPermissionSettings(owner, activity, targetType, requestCode);
    }
}

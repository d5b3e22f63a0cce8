/*
 * Captures the owning manager and the activity, and fixes target type 2 with request code 8. Each
 * click dismisses the owner's dialog through DialogHelper, then calls
 * FloatingPermissionManager.openPermissionSettings with that type and code.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/**
 * The confirm button of the notification access dialog: the same flow as
 * UsageAccessConfirmClickListener, but with target type 2. The owner's dialog is dismissed before
 * the settings screen opens.
 */
final class NotificationAccessConfirmClickListener implements View.OnClickListener {

    final FloatingPermissionManager owner;
    final Activity activity;
    final int requestCode;
    final int targetType;

    NotificationAccessConfirmClickListener(FloatingPermissionManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;

        // Fixed for every instance; the constructor takes no type or code.
        this.targetType = 2;
        this.requestCode = 8;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(owner.dialog);
        FloatingPermissionManager.openPermissionSettings(owner, activity, targetType, requestCode);
    }
}

package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/**
 * Fixed to target type 1 and mode 8. The owner's dialog is dismissed before the settings screen
 * opens.
 */
final class DeleteClickListener2 implements View.OnClickListener {

    final FloatingPermissionManager owner;
    final Activity activity;
    final int mode;
    final int targetType;

    DeleteClickListener2(FloatingPermissionManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;

        this.targetType = 1;
        this.mode = 8;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(owner.dialog);
        FloatingPermissionManager.openPermissionSettings(owner, activity, targetType, mode);
    }
}

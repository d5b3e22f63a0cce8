package com.seltatro.master.clean;

import android.app.Activity;
import android.view.View;

/**
 * Same flow as DeleteClickListener2, but with target type 2. The owner's dialog is dismissed
 * before the settings screen opens.
 */
final class AltDeleteClickListener implements View.OnClickListener {

    final FloatingPermissionManager owner;
    final Activity activity;
    final int mode;
    final int targetType;

    AltDeleteClickListener(FloatingPermissionManager owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;

        this.targetType = 2;
        this.mode = 8;
    }

    @Override
    public final void onClick(View v) {
        DialogHelper.dismissDialog(owner.dialog);
        FloatingPermissionManager.openPermissionSettings(owner, activity, targetType, mode);
    }
}

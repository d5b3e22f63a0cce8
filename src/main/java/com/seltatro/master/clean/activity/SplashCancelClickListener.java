/*
 * Cancel click for the splash screen's permission dialog. It dismisses activity.permissionDialog
 * and then finishes SplashActivity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class SplashCancelClickListener implements View.OnClickListener {
    final SplashActivity activity;

    SplashCancelClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first keeps the dialog from staying up on a finished activity.
        DialogHelper.dismissDialog(activity.permissionDialog);
        activity.finish();
    }
}

/*
 * Handles the cancel button of the uninstall dialog. It closes activity.dialog and clears
 * activity.busy, the flag that AppManagerUninstallClickListener sets before an uninstall.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

final class AppManagerCancelUninstallListener implements View.OnClickListener {
    final AppManagerActivity activity;

    AppManagerCancelUninstallListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
        // Cancel clears busy along with the dialog; dismissing alone would leave it set.
        this.activity.busy = false;
    }
}

/*
 * Handles the confirm button of the uninstall dialog. The dialog is closed first, then the
 * activity uninstalls the package of the AppRecord given at construction.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.DialogHelper;

/**
 * The app is fixed when the listener is built, so the click always uninstalls that package.
 */
final class AppManagerConfirmUninstallListener implements View.OnClickListener {
    final AppManagerActivity activity;
    final AppRecord appInfo;

    AppManagerConfirmUninstallListener(AppManagerActivity activity, AppRecord appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DialogHelper.dismissDialog(this.activity.dialog);
        // Unlike cancel, this path leaves busy unchanged.
        this.activity.uninstallPackage(this.appInfo.getPackageName());
    }
}

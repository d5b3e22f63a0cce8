/*
 * Starts uninstalling from activity.pendingPackages by taking the head of the list. The list
 * itself is not changed here, so a later click takes index 0 again unless other code removes it.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.CollectionUtils;

final class AppManagerUninstallClickListener implements View.OnClickListener {
    final AppManagerActivity activity;

    AppManagerUninstallClickListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click uninstalls only the first package, and a null or empty list does nothing.
        if (!CollectionUtils.isEmpty(activity.pendingPackages)) {
            // The busy flag is set before the uninstall request is made.
            activity.busy = true;
            String packageName = activity.pendingPackages.get(0);
            activity.uninstallPackage(packageName);
        }
    }
}

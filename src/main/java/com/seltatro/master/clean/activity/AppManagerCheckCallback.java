/*
 * Keeps the activity's pending package list in step with per-app check toggles: a checked app is
 * added only if absent and an unchecked one is removed, so this path never adds duplicates.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppManagerCheckListener;

final class AppManagerCheckCallback implements AppManagerCheckListener {
    final AppManagerActivity activity;

    AppManagerCheckCallback(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppChecked(boolean checked, String packageName) {
        if (checked) {
            if (!activity.pendingPackages.contains(packageName)) {
                activity.pendingPackages.add(packageName);
            }
        } else {
            // Unchecking a package that was never added does nothing.
            if (activity.pendingPackages.contains(packageName)) {
                activity.pendingPackages.remove(packageName);
            }
        }
    }
}

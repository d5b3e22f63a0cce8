/*
 * Reacts to a lock toggle on one app row in AppLockActivity. It stores the row in currentItem,
 * then goes one of three ways. The FloatingPermissionManager permission dialog appears when
 * ForegroundAppDetector lacks permission. The lock change is applied at once when a gesture is
 * set. Otherwise the gesture settings screen opens.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.FloatingPermissionManager;
import com.seltatro.master.clean.ForegroundAppDetector;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.applock.LockChangeListener;

final class AppLockChangeListener implements LockChangeListener {
    final AppLockActivity activity;

    AppLockChangeListener(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override // com.seltatro.master.clean.applock.LockChangeListener
    public final void onLockChanged(AppRecord appInfo) {
        // Null items are ignored, and any exception is only logged.
        if (appInfo != null) {
            try {
                // The item waits in currentItem for the pattern set after the access or the
                // password request. Without the detector's permission only the permission dialog
                // appears.
                this.activity.currentItem = appInfo;
                // A new detector is built on each event, so the permission is checked afresh every
                // time.
                if (!new ForegroundAppDetector().hasPermission(this.activity)) {
                    FloatingPermissionManager.getInstance().showPermissionDialog(this.activity, this.activity.permissionText, this.activity.openText);
                    return;
                }
                // locked is the row's state as read before the change, and it is what
                // applyLockChange receives.
                boolean locked = appInfo.isLocked();
                String packageName = appInfo.getPackageName();
                // The lock flips at once only when a password exists; otherwise a password is
                // requested.
                if (LockUtils.isGestureSet()) {
                    AppLockActivity.applyLockChange(this.activity, locked, packageName);
                    return;
                }
                AppLockActivity.startGestureSettings(this.activity, this.activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

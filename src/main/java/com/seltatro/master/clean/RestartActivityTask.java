package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Intent;

import com.seltatro.master.clean.overlay.ServiceBinder;

import java.util.TimerTask;

/**
 * Polls for a permission on the timer thread. Mode 1 checks usage access and mode 2 notification
 * access; any other mode never counts as granted. Once granted, it stops the owner's check timer,
 * hides the floating view when a callback is held, and brings the activity back to the front:
 * the settings screen above it closes and the activity gets its result.
 */
final class RestartActivityTask extends TimerTask {
    final Activity activity;
    final ServiceBinder callback;
    final FloatingPermissionManager owner;
    final int mode;

    RestartActivityTask(FloatingPermissionManager owner, int mode, Activity activity, ServiceBinder callback) {
        this.owner = owner;
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean isPermissionGranted = false;
        if (mode == 1) {
            isPermissionGranted = UsageStatsHelper.hasRecentUsage(activity);
        } else if (mode == 2) {
            isPermissionGranted = NotificationDao.isListenerEnabled(activity);
        }
        if (isPermissionGranted) {
            TimerUtils.cancel(owner.checkTimer);
            FloatingPermissionManager.onPermissionGranted(owner);
            if (callback != null) {
                ServiceBinder.hideFloatingView();
            }
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}

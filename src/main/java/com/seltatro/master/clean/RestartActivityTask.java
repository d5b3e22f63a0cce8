package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Intent;

import com.seltatro.master.clean.overlay.ServiceBinder;

import java.util.TimerTask;

/**
 * Polls for a permission on the timer thread. Target type 1 checks usage access and type 2
 * notification access; any other type never counts as granted. Once granted, it stops the owner's
 * check timer, hides the floating view when the floating service is held, and brings the activity
 * back to the front: the settings screen above it closes and the activity gets its result.
 */
final class RestartActivityTask extends TimerTask {
    final Activity activity;
    final ServiceBinder floatingService;
    final FloatingPermissionManager owner;
    final int targetType;

    RestartActivityTask(FloatingPermissionManager owner, int targetType, Activity activity, ServiceBinder floatingService) {
        this.owner = owner;
        this.targetType = targetType;
        this.activity = activity;
        this.floatingService = floatingService;
    }

    @Override
    public final void run() {
        boolean isPermissionGranted = false;
        if (targetType == 1) {
            isPermissionGranted = UsageStatsHelper.hasRecentUsage(activity);
        } else if (targetType == 2) {
            isPermissionGranted = NotificationDao.isListenerEnabled(activity);
        }
        if (isPermissionGranted) {
            TimerUtils.cancel(owner.checkTimer);
            FloatingPermissionManager.onPermissionGranted(owner);
            if (floatingService != null) {
                ServiceBinder.hideFloatingView();
            }
            Intent intent = new Intent(activity, activity.getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }
}

/*
 * Detects the foreground app and decides whether it should be locked. isEnabled and hasPermission
 * check the usage-stats app op, getForegroundPackage scans recent usage events, and isLockRequired
 * reads a per-package flag from SecurePrefs.
 */
package com.seltatro.master.clean;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Finds the app in front through the usage events, which need the usage access permission.
 */
public class ForegroundAppDetector implements LockPolicy {

    @Override
    public boolean isEnabled(Context context) {
        return hasPermission(context);
    }

    // Usage access granted in the system settings
    public boolean hasPermission(Context context) {
        // The app op check needs API 21, so older systems always report no permission.
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps != null && appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The package of the last app moved to the front in the past 10 seconds, or null when none
     * was.
     */
    @TargetApi(21)
    public String getForegroundPackage(Context context) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // The query covers the last 10 seconds. The loop keeps overwriting the result, so the last
        // foreground event returned wins.
        UsageEvents events = usm.queryEvents(now - 10000L, now);
        // One Event object is reused for every getNextEvent call, which fills it in place.
        UsageEvents.Event event = new UsageEvents.Event();
        String packageName = null;
        while (events != null && events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    /**
     * False only while the app is unlocked: LockedActivity marks it unlocked, and leaving it
     * clears the mark.
     */
    public boolean isLockRequired(Context context, String packageName) {
        // init gives SecurePrefs this context before the static getBoolean read.
        SecurePrefs.init(context);
        // The flag is stored under the package name itself, and its value is inverted: true means
        // unlocked.
        return !SecurePrefs.getBoolean(packageName);
    }
}

/*
 * Reads the running app processes from the ActivityManager service.
 */
package com.seltatro.master.clean;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ProcessLister {

    /**
     * The running app processes, or null when the ActivityManager gives none.
     */
    public static List<ActivityManager.RunningAppProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may itself return null when none are listed, so callers check for
        // null either way.
        return am == null ? null : am.getRunningAppProcesses();
    }
}

/*
 * Decides whether usage access appears granted, judged by UsageStatsHelper seeing recent use.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.os.Build;

public final class UsageAccessCheck {

    /**
     * On API 26 and above, the answer is whether usage access shows recent use. Below 26 it is
     * always true.
     */
    public static boolean hasUsageAccess(final Context context) {
        // Not below O means API 26 or newer; only there is recent usage checked.
        if (!SdkVersions.isBelowSdkVersion(Build.VERSION_CODES.O)) {
            return UsageStatsHelper.hasRecentUsage(context);
        } else {
            return true;
        }
    }
}

package com.seltatro.master.clean;

import android.content.Context;

public final class StoragePermissions {

    /**
     * On API 26 and above, the answer is whether usage access shows recent use. Below 26 it is
     * always true.
     */
    public static boolean canWriteStorage(final Context context) {
        if (!SdkVersions.isBelowSdkVersion(26)) {
            return UsageStatsHelper.hasRecentUsage(context);
        } else {
            return true;
        }
    }
}

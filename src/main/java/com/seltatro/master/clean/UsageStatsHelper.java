/*
 * Checks whether usage statistics can be read, and builds the intent that opens the system screen
 * for granting usage access.
 */
package com.seltatro.master.clean;

import android.annotation.TargetApi;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import java.util.Comparator;
import java.util.List;

public final class UsageStatsHelper {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Comparator<UsageStats> usageComparator = new UsageStatsComparator();

    /**
     * Queries daily buckets over the last 60,000 ms (1000 * 60) and reads any non-empty list as
     * true. Without usage access the list comes back empty, so this also gives false. A missing
     * UsageStatsManager gives false as well.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean hasRecentUsage(Context context) {
        boolean used = false;
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usm != null) {
            final long endTime = System.currentTimeMillis();
            final long startTime = endTime - 1000 * 60;
            final List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                    startTime, endTime);
            used = stats.size() != 0;
        }

        return used;
    }

    /**
     * Opens the settings screen where the user grants usage access, which hasRecentUsage needs in
     * order to see any stats.
     */
    public static Intent usageAccessIntent() {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
    }
}

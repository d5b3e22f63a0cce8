/*
 * Sorts usage records so the most recent last-used time comes first.
 */
package com.seltatro.master.clean;

import android.app.usage.UsageStats;

import java.util.Comparator;

/**
 * Most recently used first.
 */
final class UsageStatsComparator implements Comparator<UsageStats> {

    @Override
    public int compare(UsageStats a, UsageStats b) {
        // b is compared with a, so larger times sort earlier.
        return Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
    }
}

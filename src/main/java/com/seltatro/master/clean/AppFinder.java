/*
 * Matches apps reported by the system against a caller-supplied table of AppRecord keyed by uid.
 * It finds them in two ways: apps with usage stats in the last five minutes, looked up by package
 * name, and apps with a running process, looked up by uid. Each way has a list form and a map form
 * keyed by package name. Running lookups also add process ids to the matching AppRecord, so the
 * table's records change in place. Each method returns null, not an empty result, when the system
 * gives nothing to match.
 */
package com.seltatro.master.clean;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AppFinder {

    @TargetApi(21)
    public static List<AppRecord> getRecentApps(Context context, Map<Integer, AppRecord> appMap) {
        List<AppRecord> apps = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageManager != null) {
                long endTime = System.currentTimeMillis();
                // The window is the last 1000 * 60 * 5 = 300000 ms, or five minutes; the daily
                // interval sets how the system buckets the stats it returns.
                List<UsageStats> usageStatsList = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, endTime - 1000 * 60 * 5, endTime);
                if (usageStatsList == null || usageStatsList.isEmpty()) {
                    // Null here, as below Lollipop or without a manager; an empty list means stats
                    // came back but none matched the table.
                    return apps;
                }
                apps = new ArrayList<>();
                Collections.sort(usageStatsList, UsageStatsHelper.usageComparator);
                for (UsageStats stats : usageStatsList) {
                    stats.getLastTimeUsed();
                    String pkg = stats.getPackageName();
                    if (!StringUtils.isEmpty(pkg)) {
                        AppRecord appInfo = findAppByPackage(pkg, appMap);
                        // contains relies on AppRecord equality and keeps each record once, at the
                        // position of its first package in sorted order.
                        if (appInfo != null && !apps.contains(appInfo)) {
                            apps.add(appInfo);
                        }
                    }
                }
                return apps;
            }
        }
        return apps;
    }

    public static List<AppRecord> getRunningApps(Context context, Map<Integer, AppRecord> appMap) {
        List<ActivityManager.RunningAppProcessInfo> procList = ProcessLister.getRunningProcesses(context.getApplicationContext());
        if (procList == null || procList.isEmpty()) {
            return null;
        }
        List<AppRecord> apps = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            int uid = procInfo.uid;
            int pid = procInfo.pid;
            // appMap is keyed by uid, so several processes of one uid map to the same record.
            AppRecord appInfo = appMap.get(uid);
            // Only the first process seen for a record has its pid added; later processes of the
            // same record fail the contains check and are skipped.
            if (appInfo != null && !apps.contains(appInfo)) {
                appInfo.addPid(pid);
                apps.add(appInfo);
            }
        }
        return apps;
    }

    /**
     * Linear scan that returns the first record whose package equals pkg, or null; each call costs
     * one pass over the whole table.
     */
    private static AppRecord findAppByPackage(String pkg, Map<Integer, AppRecord> appMap) {
        Collection<AppRecord> appInfos = appMap.values();
        for (AppRecord appInfo : appInfos) {
            if (pkg.equals(appInfo.getPackageName())) {
                return appInfo;
            }
        }
        return null;
    }

    @TargetApi(21)
    public static Map<String, AppRecord> getRecentAppsByPackage(Context context, Map<Integer, AppRecord> appMap) {
        Map<String, AppRecord> apps = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            if (usageManager != null) {
                long endTime = System.currentTimeMillis();
                List<UsageStats> usageStatsList = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, endTime - 1000 * 60 * 5, endTime);
                if (usageStatsList == null || usageStatsList.isEmpty()) {
                    return apps;
                }
                apps = new HashMap<>();
                Collections.sort(usageStatsList, UsageStatsHelper.usageComparator);
                for (UsageStats stats : usageStatsList) {
                    stats.getLastTimeUsed();
                    String pkg = stats.getPackageName();
                    if (!StringUtils.isEmpty(pkg)) {
                        AppRecord appInfo = findAppByPackage(pkg, appMap);
                        if (appInfo != null) {
                            // A repeated package puts the same record again, because the lookup by
                            // package returns the first match.
                            apps.put(pkg, appInfo);
                        }
                    }
                }
                return apps;
            }
        }
        return apps;
    }

    public static Map<String, AppRecord> getRunningAppsByPackage(Context context, Map<Integer, AppRecord> appMap) {
        Map<String, AppRecord> apps = null;
        List<ActivityManager.RunningAppProcessInfo> procList = ProcessLister.getRunningProcesses(context.getApplicationContext());
        if (procList == null || procList.isEmpty()) {
            return apps;
        }
        apps = new HashMap<>();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            int uid = procInfo.uid;
            int pid = procInfo.pid;
            AppRecord appInfo = appMap.get(uid);
            if (appInfo != null) {
                // Unlike the list form, every process adds its pid, even when the record's package
                // is already in the map.
                appInfo.addPid(pid);
                apps.put(appInfo.getPackageName(), appInfo);
            }
        }
        return apps;
    }
}

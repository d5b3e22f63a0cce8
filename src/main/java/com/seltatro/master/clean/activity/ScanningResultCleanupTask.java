/*
 * Worker that carries out the cleanup started on ScanningResultActivity. It walks the result
 * groups and matches each group's name to one of the five type names held by the activity. It then
 * calls the matching CleanUtils action on the activity's group for that type. After each cleaned
 * group it posts that group's size through postSize. Message 2 at the end is what
 * ScanningResultHandler turns into the move to CompletedActivity.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CleanUtils;
import com.seltatro.master.clean.ScanResultGroup;
import com.seltatro.master.clean.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans each result group, then always posts message 2, whether the list is empty, done or
 * failed.
 */
final class ScanningResultCleanupTask implements Runnable {
    final ScanningResultActivity activity;

    ScanningResultCleanupTask(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A null or empty list jumps straight to message 2, so the screen still moves on.
        if (CollectionUtils.isEmpty(activity.groupList)) {
            activity.handler.sendEmptyMessage(2);
        } else {
            // Iterating a copy keeps later changes to groupList from disturbing this loop.
            List<ScanResultGroup> groups = new ArrayList<>(activity.groupList);
            try {
                for (ScanResultGroup group : groups) {
                    // The name is compared by calling equals on the activity's type strings, so a
                    // group with a null name matches nothing and is skipped.
                    String type = group.getName();
                    long size = group.getSize();
                    // Types are matched against the activity's type strings. Unknown types are
                    // skipped. A size is counted only when its group is non-null.
                    if (activity.garbageTypeName.equals(type)) {
                        if (activity.garbageGroup != null) {
                            CleanUtils.cleanCacheFiles(activity.garbageGroup, activity.emptyFolderName);
                            // postSize gets the size read before cleaning; for example, a group
                            // that reports 120 posts 120 whatever cleaning does to it.
                            ScanningResultActivity.postSize(activity, size);
                        }
                    } else if (activity.cacheTypeName.equals(type)) {
                        if (activity.cacheGroup != null) {
                            // Cache cleaning takes the application context rather than a folder
                            // name.
                            CleanUtils.clearPackageCache(activity.getApplicationContext(), activity.cacheGroup);
                            ScanningResultActivity.postSize(activity, size);
                        }
                    } else if (activity.apkTypeName.equals(type)) {
                        if (activity.apkGroup != null) {
                            // The APK group also passes its type to the cleaner.
                            CleanUtils.cleanCacheFiles(activity.apkGroup, activity.emptyFolderName, activity.apkTypeName);
                            ScanningResultActivity.postSize(activity, size);
                        }
                    } else if (activity.adTypeName.equals(type)) {
                        if (activity.adGroup != null) {
                            CleanUtils.cleanCacheFiles(activity.adGroup, activity.emptyFolderName);
                            ScanningResultActivity.postSize(activity, size);
                        }
                    } else if (activity.memoryTypeName.equals(type)) {
                        if (activity.memoryGroup != null) {
                            // Memory acts on running apps rather than on files.
                            CleanUtils.killBackgroundApps(activity.getApplicationContext(), activity.memoryGroup);
                            ScanningResultActivity.postSize(activity, size);
                        }
                    }
                }
                activity.handler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
                activity.handler.sendEmptyMessage(2);
            }
        }
    }
}

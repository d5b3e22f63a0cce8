package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CacheCleaner;
import com.seltatro.master.clean.CleanConfig;
import com.seltatro.master.clean.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Cleans each configured group, then always posts message 2, whether the list is empty, done or
 * failed.
 */
final class ScanningResultTask implements Runnable {
    final ScanningResultActivity activity;

    ScanningResultTask(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (CollectionUtils.isEmpty(activity.groups)) {
            activity.handler.sendEmptyMessage(2);
        } else {
            // Iterating a copy keeps later changes to groups from disturbing this loop.
            List<CleanConfig> configs = new ArrayList<>(activity.groups);
            try {
                for (CleanConfig config : configs) {
                    String type = config.getType();
                    long size = config.getSize();
                    // Types are matched against the activity's type strings. Unknown types are
                    // skipped. A size is counted only when its group is non-null.
                    if (activity.typeEmptyFolder.equals(type)) {
                        if (activity.emptyFolderGroup != null) {
                            CacheCleaner.cleanCacheFiles(activity.emptyFolderGroup, activity.cacheKey);
                            activity.addCleanedSize(size);
                        }
                    } else if (activity.typeCache.equals(type)) {
                        if (activity.cacheGroup != null) {
                            CacheCleaner.cleanCacheFiles(activity.cacheGroup, activity.cacheKey);
                            activity.addCleanedSize(size);
                        }
                    } else if (activity.typeApk.equals(type)) {
                        if (activity.apkGroup != null) {
                            // The APK group also passes its type to the cleaner.
                            CacheCleaner.cleanCacheFiles(activity.apkGroup, activity.cacheKey, activity.typeApk);
                            activity.addCleanedSize(size);
                        }
                    } else if (activity.typeAd.equals(type)) {
                        if (activity.adGroup != null) {
                            // Ad and memory types act on running apps and package caches rather
                            // than on files.
                            CacheCleaner.killBackgroundApps(activity.getApplicationContext(), activity.adGroup);
                            activity.addCleanedSize(size);
                        }
                    } else if (activity.typeMemory.equals(type)) {
                        if (activity.memoryGroup != null) {
                            CacheCleaner.clearPackageCache(activity.getApplicationContext(), activity.memoryGroup);
                            activity.addCleanedSize(size);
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

/*
 * Background load for ScanningResultNewActivity. It checks the activity's database through
 * AppInfoLoader, and when that result is empty it asks processCleaner for the running apps keyed
 * by package name. A non-empty map is kept in appInfoCache.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.CollectionUtils;

import java.util.Map;

final class ScanningResultNewAppInfoLoadTask implements Runnable {
    final ScanningResultNewActivity activity;

    /**
     * 构造器，传入外部Activity实例
     */
    ScanningResultNewAppInfoLoadTask(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            Map<String, AppRecord> appInfos;
            // App infos load only when the database query is null or empty.
            if (CollectionUtils.isEmpty(AppInfoLoader.queryPackages(activity.database))) {
                // The application context is used for the lookup, so the activity is not passed as
                // the context.
                appInfos = activity.processCleaner.findRunningAppsByPackage(activity.getApplicationContext());
                // An empty result leaves any earlier appInfoCache in place.
                if (!CollectionUtils.isEmpty(appInfos)) {
                    activity.appInfoCache = appInfos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

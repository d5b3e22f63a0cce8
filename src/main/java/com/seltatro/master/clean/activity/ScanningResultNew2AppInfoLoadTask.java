/*
 * Background refresh for ScanningResultNew2Activity. It asks AppInfoLoader for the packages in the
 * activity's database. If there are any, it fetches the running apps keyed by package from
 * processCleaner and puts them in appInfoCache for the screen.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.CollectionUtils;

import java.util.Map;

/**
 * Refreshes activity.appInfoCache, but only when the database already holds app records.
 */
final class ScanningResultNew2AppInfoLoadTask implements Runnable {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2AppInfoLoadTask(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (CollectionUtils.isNotEmpty(AppInfoLoader.queryPackages(activity.database))) {
                // Uses the application context, so the lookup does not depend on the activity's
                // own context.
                Map<String, AppRecord> map = activity.processCleaner.findRunningAppsByPackage(activity.getApplicationContext());
                // An empty result keeps the previous cache. Any exception is only printed, leaving
                // the cache as it was.
                if (!CollectionUtils.isEmpty(map)) {
                    activity.appInfoCache = map;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

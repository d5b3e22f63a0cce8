/*
 * Background refresh of ScanningResultActivity.appInfoCache. It checks that the activity's
 * database returns stored packages, then asks processCleaner for the running apps keyed by package
 * name and stores that map for the activity to read later.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.CollectionUtils;

import java.util.Map;

final class ScanningResultAppInfoLoadTask implements Runnable {
    final ScanningResultActivity activity;

    ScanningResultAppInfoLoadTask(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // appInfoCache is replaced only when the database holds apps and the running apps give a
            // non-empty map; otherwise the previous value stays. Exceptions are only logged.
            if (CollectionUtils.isNotEmpty(AppInfoLoader.queryPackages(activity.database))) {
                // The application context is passed, so the lookup does not use the activity as
                // its context.
                Map<String, AppRecord> appInfos = activity.processCleaner.findRunningAppsByPackage(activity.getApplicationContext());
                if (!CollectionUtils.isEmpty(appInfos)) {
                    activity.appInfoCache = appInfos;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoLoader;
import com.seltatro.master.clean.CollectionUtils;

import java.util.Map;

final class ScanningResultLoadTask implements Runnable {
    final ScanningResultActivity activity;

    ScanningResultLoadTask(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // infoCache is replaced only when the database holds apps and grouping gives a non-empty
            // map; otherwise the previous value stays. Exceptions are only logged.
            if (CollectionUtils.isNotEmpty(AppInfoLoader.queryPackages(activity.database))) {
                Map<String, AppRecord> groups = activity.processCleaner.findRunningAppsByPackage(activity.getApplicationContext());
                if (!CollectionUtils.isEmpty(groups)) {
                    activity.infoCache = groups;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

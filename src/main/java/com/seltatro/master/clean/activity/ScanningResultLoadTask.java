package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppInfo2;
import com.seltatro.master.clean.AppInfoHelper;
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
            // garbageMap is replaced only when filtered apps exist and grouping gives a non-empty
            // map; otherwise the previous value stays. Exceptions are only logged.
            if (CollectionUtils.isNotEmpty(AppInfoHelper.filterApps(activity.apps))) {
                Map<String, AppInfo2> groups = activity.cleaner.groupFilesByName(activity.getApplicationContext());
                if (!CollectionUtils.isEmpty(groups)) {
                    activity.garbageMap = groups;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

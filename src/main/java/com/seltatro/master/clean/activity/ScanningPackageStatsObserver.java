/*
 * Receives storage stats for one package. When the result succeeded, it adds the internal and
 * external cache sizes and passes the package name and total to the scanning activity.
 */
package com.seltatro.master.clean.activity;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;
import android.os.RemoteException;

final class ScanningPackageStatsObserver extends IPackageStatsObserver.Stub {
    final ScanningActivity activity;

    ScanningPackageStatsObserver(ScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetStatsCompleted(PackageStats stats, boolean succeeded)
            throws RemoteException {
        if (stats != null && succeeded) {
            String packageName = stats.packageName;
            long cacheSize = stats.cacheSize + stats.externalCacheSize;
            // Packages without cache post nothing, e.g. 0 plus 0 bytes, while 4096 plus 0 posts
            // 4096.
            if (cacheSize > 0L) {
                ScanningActivity.postCacheItem(activity, packageName,
                        cacheSize);
            }
        }
    }
}

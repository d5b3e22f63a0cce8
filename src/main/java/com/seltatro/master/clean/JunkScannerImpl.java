/*
 * Implements JunkScanner with two fixed lists of storage-relative folders, which
 * CleanUtils.collectExistingFiles turns into items, and two ways to read an app's cache size:
 * reflection on PackageManager below API 26, and StorageStatsManager from API 26. Both size
 * queries swallow every failure. The caller then gets no result for that package and must not wait
 * for one.
 */
package com.seltatro.master.clean;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.os.Process;
import android.os.storage.StorageManager;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.lang.reflect.Method;
import java.util.List;

public class JunkScannerImpl implements JunkScanner {

    /** Storage-relative folders that only hold thumbnails, temporary and cached files. */
    static final String[] JUNK_PATHS = {"DCIM/.thumbnails", "Pictures/.thumbnails", ".cache", "tmp", "temp"};

    /** Storage-relative folders where ad libraries keep their downloads. */
    static final String[] AD_PATHS = {".ad", "ad", "ads", ".adcache", "adcache"};

    @Override
    public List<ItemInfo> getJunkItems() {
        return CleanUtils.collectExistingFiles(JUNK_PATHS);
    }

    @Override
    public List<ItemInfo> getAdFolderItems() {
        return CleanUtils.collectExistingFiles(AD_PATHS);
    }

    @Override
    public void queryCacheSize(PackageManager packageManager, String packageName, IPackageStatsObserver observer) {
        // getPackageSizeInfo is hidden; a failure leaves the package out.
        try {
            // The method is looked up on the manager's runtime class on every call. The sizes go
            // to the observer, not to this method, which returns nothing.
            Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            method.invoke(packageManager, packageName, observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void queryStorageStats(Context context, String packageName, ScanCallback callback) {
        // Needs usage access; a package that can't be queried is left out.
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            // UUID_DEFAULT selects the primary storage volume and myUserHandle the current user,
            // so other volumes and users are not counted.
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
            // Only the cache bytes are passed on, not the app or data sizes.
            callback.onScanned(packageName, stats.getCacheBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

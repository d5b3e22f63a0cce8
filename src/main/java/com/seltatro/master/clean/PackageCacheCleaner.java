/*
 * Non-instantiable helper that calls a hidden PackageManager method through reflection and hands
 * it a PackageCacheClearObserver. That observer's completion callback does nothing, so the caller
 * is never told how the clearing went.
 */
package com.seltatro.master.clean;

import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;

/**
 * Frees the cache of every app by asking for more free space than the device has.
 */
public final class PackageCacheCleaner {

    private PackageCacheCleaner() {
    }

    public static void clearCache(PackageManager packageManager) {
        // freeStorageAndNotify is hidden and needs CLEAR_APP_CACHE; any failure is only printed.
        try {
            packageManager.getClass().getMethod("freeStorageAndNotify", long.class, IPackageDataObserver.class)
                    .invoke(packageManager, Long.MAX_VALUE, new PackageCacheClearObserver());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;

import com.seltatro.master.clean.photo.model.ItemInfo;

import java.util.List;

/**
 * Finds the junk that is not found by walking storage: known junk and ad folders, and the cache
 * size of each package.
 */
public interface JunkScanner {

    /** Known junk folders that exist on storage; never null. */
    List<ItemInfo> getJunkItems();

    /** Known ad folders that exist on storage; never null. */
    List<ItemInfo> getAdFolderItems();

    /** Below API 26: the package's sizes reach the observer. */
    void queryCacheSize(PackageManager packageManager, String packageName, IPackageStatsObserver observer);

    /** From API 26: the package's cache size reaches the callback. */
    void queryStorageStats(Context context, String packageName, ScanCallback callback);
}

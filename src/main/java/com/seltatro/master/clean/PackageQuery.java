/*
 * Singleton wrapper over PackageManager's installed-package queries that turns failures into null
 * instead of exceptions. getPackagesInSet builds on getInstalledPackages and filters it by a set
 * of names, while the static getPackageInfo looks up one package. The flag 0 asks for basic
 * PackageInfo only.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads the installed packages from the PackageManager.
 */
public final class PackageQuery {

    private static final PackageQuery INSTANCE = new PackageQuery();

    public static PackageQuery getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the package list can't be read.
     */
    public final List<PackageInfo> getInstalledPackages(Context context) {
        try {
            // Any exception from the package manager is caught here, so callers must be ready for
            // null.
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The installed packages whose names are in the set; null for an empty set or no packages.
     */
    public final List<PackageInfo> getPackagesInSet(Context context, Set<String> packageNames) {
        // The installed list is fetched before the set is checked, so an empty set still costs one
        // package manager query.
        List<PackageInfo> installed = getInstalledPackages(context);
        if (CollectionUtils.isEmpty(packageNames) || CollectionUtils.isEmpty(installed)) {
            return null;
        }
        List<PackageInfo> packages = new ArrayList<>();
        for (PackageInfo info : installed) {
            // Names in the set that are not installed are simply absent, and the result keeps the
            // order of the installed list.
            if (packageNames.contains(info.packageName)) {
                packages.add(info);
            }
        }
        return packages;
    }

    /**
     * Null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

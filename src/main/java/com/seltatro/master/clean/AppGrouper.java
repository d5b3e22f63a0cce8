/*
 * Splits the installed non-system apps into two lists in one map: apps whose package name is in
 * the excluded set go under key 1, and the rest go under key 2. groupApps gets the installed
 * packages, loads the excluded set, and turns each package into an AppInfo through toAppInfo. It
 * then sets each app's selected flag to match its list. Packages that toAppInfo rejects are
 * skipped.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppGrouper {

    public static Map<Integer, List<AppInfo>> groupApps(Context context) {
        AppInfoUtils.getAppMap(context);
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = PackageQuery.getInstance().getInstalledPackages(context);
        // With no installed packages the caller gets null, not an empty map, so callers must check
        // for null.
        if (CollectionUtils.isEmpty(packages)) {
            return null;
        }
        Map<Integer, List<AppInfo>> map = new HashMap<>();
        List<AppInfo> excludedApps = new ArrayList<>();
        List<AppInfo> availableApps = new ArrayList<>();
        ExcludedPackagesLoader loader = new ExcludedPackagesLoader(context);
        Set<String> excludedPackages = loader.getWhitelist();
        // A null or empty excluded set is replaced, so the contains check below can run without a
        // null check and sends every app to the available list.
        if (CollectionUtils.isEmpty(excludedPackages)) {
            excludedPackages = EmptySets.get();
        }
        for (PackageInfo pkg : packages) {
            AppInfo appInfo = toAppInfo(pm, pkg);
            if (appInfo == null) {
                continue;
            }
            if (excludedPackages.contains(appInfo.getPackageName())) {
                // The duplicate check depends on AppInfo's equals, so an app that compares equal
                // to one already listed is added only once.
                if (!excludedApps.contains(appInfo)) {
                    appInfo.setSelected(false);
                    excludedApps.add(appInfo);
                }
            } else {
                if (!availableApps.contains(appInfo)) {
                    appInfo.setSelected(true);
                    availableApps.add(appInfo);
                }
            }
        }
        map.put(1, excludedApps);
        map.put(2, availableApps);
        return map;
    }

    /**
     * Returns null for system apps, for a blank package name or label, for a null icon, and when
     * any step throws; the caller skips null results.
     */
    private static AppInfo toAppInfo(PackageManager pm, PackageInfo pkg) {
        AppInfo appInfo = null;
        try {
            ApplicationInfo applicationInfo = pkg.applicationInfo;
            // Only non-system apps pass.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                String packageName = applicationInfo.packageName;
                String name = pm.getApplicationLabel(applicationInfo).toString();
                Drawable drawable = applicationInfo.loadIcon(pm);
                Bitmap icon = BitmapUtils.toBitmap(drawable);
                if (!StringUtils.isEmpty(packageName) && !StringUtils.isEmpty(name) && icon != null) {
                    appInfo = new AppInfo();
                    appInfo.setPackageName(packageName);
                    appInfo.setName(name);
                    appInfo.setIcon(icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo;
    }
}

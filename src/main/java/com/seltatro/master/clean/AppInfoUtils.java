/*
 * Turns installed packages, fetched through PackageQuery, into AppRecord maps and AppInfo lists
 * for display. The map builders convert each package through a filtering helper or
 * createAppRecord, skip this app's own package and keep only the first record per key. Each record
 * carries an icon bitmap, label, package name, APK path and size, uid and install times. System
 * apps start selected and user apps start unselected. Builders return null rather than an empty
 * collection when no packages come back, and single-package lookups return null when the package
 * is missing or conversion throws.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds AppRecord and AppInfo records from installed packages. The filter codes are 10 to keep all
 * apps, 11 for user apps only and 12 for system apps only.
 */
public final class AppInfoUtils {

    /**
     * Builds a record with no filtering. The icon is set only when the drawable loads and converts
     * to a bitmap, so a record can have a null icon.
     */
    public static AppRecord createAppRecord(PackageManager packageManager, PackageInfo packageInfo) {
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        // An app counts as a user app when its FLAG_SYSTEM bit is clear.
        boolean isUserApp = ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        AppRecord ai = new AppRecord();
        String pkgName = appInfo.packageName;
        Drawable drawable = appInfo.loadIcon(packageManager);
        Bitmap bitmap = null;
        if (drawable != null) {
            bitmap = BitmapUtils.toBitmap(drawable);
        }
        if (bitmap != null) {
            ai.setIcon(bitmap);
        }
        String name = packageManager.getApplicationLabel(appInfo).toString();
        ai.setLabel(name);
        ai.setPackageName(pkgName);
        String dir = appInfo.sourceDir;
        ai.setSourceDir(dir);
        // The size is the byte length of the base APK at sourceDir. File.length gives 0 for a path
        // that does not exist rather than throwing.
        File file = new File(dir);
        ai.setSize(file.length());
        ai.setUid(appInfo.uid);
        ai.setFirstInstallTime(packageInfo.firstInstallTime);
        ai.setLastUpdateTime(packageInfo.lastUpdateTime);
        // The selection default marks system apps (FLAG_SYSTEM set) as selected and user apps as
        // unselected.
        if (isUserApp) {
            ai.setSelected(false);
        } else {
            ai.setSelected(true);
        }
        return ai;
    }

    /**
     * Filter 10 keeps both user and system apps. The result is null, not an empty map, when the
     * package query returns nothing, so callers must check for null.
     */
    public static Map<String, AppRecord> getAppMap(Context context) {
        Map<String, AppRecord> appMap = null;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = PackageQuery.getInstance().getInstalledPackages(context);
        if (!CollectionUtils.isEmpty(packages)) {
            String thisPkg = context.getPackageName();
            appMap = new HashMap<String, AppRecord>();
            for (PackageInfo pi : packages) {
                AppRecord entry = createFilteredAppRecord(pm, pi, 10);
                if (entry != null) {
                    if (!thisPkg.equals(entry.getPackageName())) {
                        String packageName = entry.getPackageName();
                        // If the query lists a package name twice, the first record wins and later
                        // ones are ignored.
                        if (!appMap.containsKey(packageName)) {
                            appMap.put(packageName, entry);
                        }
                    }
                }
            }
        }
        return appMap;
    }

    /**
     * Runs the same query, filter 10 and de-duplication as getAppMap, so both methods yield maps
     * with the same keys.
     */
    public static Map<String, AppRecord> getAllAppMap(Context context) {
        Map<String, AppRecord> appMap = null;
        List<PackageInfo> packages = PackageQuery.getInstance().getInstalledPackages(context);
        if (!CollectionUtils.isEmpty(packages)) {
            PackageManager pm = context.getPackageManager();
            String thisPkg = context.getPackageName();
            appMap = new HashMap<String, AppRecord>();
            for (PackageInfo pi : packages) {
                AppRecord entry = createFilteredAppRecord(pm, pi, 10);
                if (entry != null) {
                    if (!thisPkg.equals(entry.getPackageName())) {
                        String packageName = entry.getPackageName();
                        if (!appMap.containsKey(packageName)) {
                            appMap.put(packageName, entry);
                        }
                    }
                }
            }
        }
        return appMap;
    }

    /**
     * Filter 12 keeps only apps whose FLAG_SYSTEM bit is set. This app's own package is still
     * excluded by name.
     */
    public static Map<String, AppRecord> getSystemAppMap(Context context) {
        Map<String, AppRecord> appMap = null;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = PackageQuery.getInstance().getInstalledPackages(context);
        if (!CollectionUtils.isEmpty(packages)) {
            String thisPkg = context.getPackageName();
            appMap = new HashMap<String, AppRecord>();
            for (PackageInfo pi : packages) {
                AppRecord entry = createFilteredAppRecord(pm, pi, 12);
                if (entry != null) {
                    if (!thisPkg.equals(entry.getPackageName())) {
                        String packageName = entry.getPackageName();
                        if (!appMap.containsKey(packageName)) {
                            appMap.put(packageName, entry);
                        }
                    }
                }
            }
        }
        return appMap;
    }

    // filter: 11 skips system apps, 12 skips user apps, any other value keeps all
    private static AppRecord createFilteredAppRecord(PackageManager pm, PackageInfo pi, int filter) {
        AppRecord entry = null;
        ApplicationInfo app = pi.applicationInfo;
        boolean isUserApp = ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        // Trace for a system app under filter 11: (false || false) is false, so it is skipped. A
        // user app under filter 12 fails the second clause. Under filter 10, both clauses are true
        // for any app.
        if ((filter != 11 || isUserApp) && (filter != 12 || !isUserApp)) {
            entry = new AppRecord();
            String packageName = app.packageName;
            Drawable drawable = app.loadIcon(pm);
            Bitmap bitmap = BitmapUtils.toBitmap(drawable);
            if (bitmap != null) {
                entry.setIcon(bitmap);
            }
            String label = pm.getApplicationLabel(app).toString();
            entry.setLabel(label);
            entry.setPackageName(packageName);
            String dir = app.sourceDir;
            entry.setSourceDir(dir);
            File file = new File(dir);
            entry.setSize(file.length());
            entry.setUid(app.uid);
            entry.setFirstInstallTime(pi.firstInstallTime);
            entry.setLastUpdateTime(pi.lastUpdateTime);
            if (isUserApp) {
                entry.setSelected(false);
            } else {
                entry.setSelected(true);
            }
        }
        // A null return means the app was filtered out; callers treat that as skip, not as an
        // error.
        return entry;
    }

    /**
     * Counts every package the query returns, including system apps and this app. It returns 0 if
     * the query returns null or throws.
     */
    public static int countInstalledPackages(Context context) {
        int count = 0;
        try {
            context.getPackageManager();
            List<PackageInfo> packages = PackageQuery.getInstance().getInstalledPackages(context);
            if (packages != null) {
                count = packages.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Asks PackageManager directly instead of going through PackageQuery. An unknown package makes
     * getPackageInfo throw, and that is caught, so the result is null. Filter 10 means a found
     * package is never filtered out.
     */
    public static AppRecord getInstalledAppRecord(Context context, String packageName) {
        AppRecord appInfo = null;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                appInfo = createFilteredAppRecord(pm, pi, 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * Looks the package up through the static PackageQuery.getPackageInfo. The result is null when
     * the package is not found or when building the record throws.
     */
    public static AppRecord findAppRecord(Context context, String pkgName) {
        AppRecord ai = null;
        PackageQuery.getInstance();
        PackageInfo packageInfo = PackageQuery.getPackageInfo(context, pkgName);
        if (packageInfo != null) {
            PackageManager pm = context.getPackageManager();
            try {
                ai = createFilteredAppRecord(pm, packageInfo, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ai;
    }

    /**
     * Keys records by uid and builds them with createAppRecord, so no user/system filter applies.
     * The result is null when no requested package is installed.
     */
    public static Map<Integer, AppRecord> getAppRecordMapByUid(Context context, Set<String> packages) {
        Map<Integer, AppRecord> inst = null;
        List<PackageInfo> packs = PackageQuery.getInstance().getPackagesInSet(context, packages);
        if (packs != null && !packs.isEmpty()) {
            PackageManager pm = context.getPackageManager();
            String thisPkg = context.getPackageName();
            inst = new HashMap<Integer, AppRecord>();
            for (PackageInfo pi : packs) {
                AppRecord ai = createAppRecord(pm, pi);
                if (!thisPkg.equals(ai.getPackageName())) {
                    int uid = ai.getUid();
                    // Packages that share a uid collapse into one entry, whichever appears first
                    // in the query result.
                    if (!inst.containsKey(uid)) {
                        inst.put(uid, ai);
                    }
                }
            }
        }
        return inst;
    }

    /**
     * Filter 12 limits the summaries to system apps among the requested packages.
     */
    public static List<AppInfo> getSystemAppSummaries(Context context, Set<String> packageSet) {
        return getAppSummaries(context, packageSet, 12);
    }

    /**
     * Filter 11 limits the summaries to user apps among the requested packages.
     */
    public static List<AppInfo> getUserAppSummaries(Context context, Set<String> packageSet) {
        return getAppSummaries(context, packageSet, 11);
    }

    // only the app name, icon and package name are filled in
    private static List<AppInfo> getAppSummaries(Context context, Set<String> packageSet,
                                                 int appFilter) {
        // Unlike the map builders, this does not exclude this app's own package. The result is
        // null when the query finds none of the requested packages.
        List<AppInfo> appSummaries = null;
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = PackageQuery.getInstance().getPackagesInSet(context, packageSet);
        if (!CollectionUtils.isEmpty(packages)) {
            appSummaries = new ArrayList<AppInfo>();
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo pi = packages.get(i);
                AppInfo appSummary = createFilteredAppSummary(packageManager, pi, appFilter);
                // contains judges duplicates with AppInfo.equals and scans the list for each
                // package, so n packages cost up to n² comparisons.
                if (appSummary != null && !appSummaries.contains(appSummary)) {
                    appSummaries.add(appSummary);
                }
            }
        }
        return appSummaries;
    }

    // only the app name, icon and package name are filled in; null if the icon fails to load
    private static AppInfo createFilteredAppSummary(PackageManager pm, PackageInfo pi, int filter) {
        AppInfo entry = null;
        ApplicationInfo app = pi.applicationInfo;
        boolean isUserApp = ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        // Uses the same filter rule as createFilteredAppRecord, so null also means the app was
        // filtered out.
        if ((filter != 11 || isUserApp) && (filter != 12 || !isUserApp)) {
            entry = new AppInfo();
            String packageName = app.packageName;
            Drawable drawable = null;
            Bitmap bitmap = null;
            try {
                drawable = app.loadIcon(pm);
                bitmap = BitmapUtils.toBitmap(drawable);
                if (bitmap != null) {
                    entry.setIcon(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while loading or converting the icon drops the whole app from the
                // summary list, not just its icon.
                return null;
            }
            String label = pm.getApplicationLabel(app).toString();
            entry.setName(label);
            entry.setPackageName(packageName);
        }
        return entry;
    }
}

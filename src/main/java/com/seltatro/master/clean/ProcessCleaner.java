/*
 * Lists and stops other running apps. queryRunningApps turns the installed packages into a
 * uid-keyed map of AppRecords and passes it to filterRunningApps. That method picks its source by
 * API level: AppFinder on API 26 and up, running services on API 24 and 25, and AppFinder's
 * running-app lookup below that. findRunningAppsByPackage does the same, but keys the result by
 * package name. killApps asks ActivityManager to kill the background processes of each record's
 * package.
 */
package com.seltatro.master.clean;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程清理器的实现
 */
public final class ProcessCleaner implements Cleaner {

    @Override
    public final List<AppRecord> queryRunningApps(Context context) {
        List<AppRecord> appList = null;

        if (null == context) {
            return appList;
        }

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> pkgList = PackageQuery.getInstance().getInstalledPackages(context);

        Map<Integer, AppRecord> map = null;
        if (CollectionUtils.isEmpty(pkgList)) {
            return appList;
        } else {
            String packageName = context.getPackageName();
            map = new HashMap<Integer, AppRecord>();
            AppRecord info = null;
            for (PackageInfo pack : pkgList) {
                info = AppInfoUtils.createAppRecord(pm, pack);
                String pkgName = info.getPackageName();
                // 去除当前应用自身
                if (packageName.equals(pkgName)) {
                    continue;
                }
                // Only the first record met for a uid is kept. Packages that share a uid therefore
                // collapse into one entry, and the later packages are dropped.
                if (!map.containsKey(info.getUid())) {
                    map.put(info.getUid(), info);
                }
            }
        }
        // filterRunningApps does no null checks of its own. It is reached here only with a non-empty
        // map.
        if (!CollectionUtils.isEmpty(map)) {
            appList = filterRunningApps(context, map);
        }
        return appList;
    }

    @Override
    public final Map<String, AppRecord> findRunningAppsByPackage(Context context) {
        if (null == context) {
            return null;
        }

        // The map is built from CleanUtils.loadPackageNames, not from the installed-package query
        // that queryRunningApps uses.
        Map<Integer, AppRecord> map = AppInfoUtils.getAppRecordMapByUid(context, CleanUtils.loadPackageNames(context));

        Map<String, AppRecord> dataMap = null;

        if (!CollectionUtils.isEmpty(map)) {
            // On API 26 and up the result comes from AppFinder's recent apps. On API 24–25
            // running services are matched by uid. Below 24 AppFinder's running-app lookup
            // is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                dataMap = AppFinder.getRecentAppsByPackage(context, map);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> serviceList = am
                        .getRunningServices(Integer.MAX_VALUE);
                if (null == serviceList || serviceList.isEmpty()) {
                    return dataMap;
                }

                dataMap = new HashMap<String, AppRecord>();
                // setPid runs for every matching service, so the last service of a uid sets the
                // pid. For example, services with uid 10050 and pids 300 then 301 leave pid 301.
                // The map is keyed by package, so a repeated uid overwrites its own entry.
                for (ActivityManager.RunningServiceInfo service : serviceList) {
                    int uid = service.uid;
                    int pid = service.pid;
                    AppRecord cur = map.get(uid);
                    if (cur != null) {
                        // This mutates the AppRecord held in the caller's map, not a copy.
                        cur.setPid(pid);
                        dataMap.put(cur.getPackageName(), cur);
                    }
                }
            } else {
                dataMap = AppFinder.getRunningAppsByPackage(context, map);
            }

        }

        return dataMap;
    }

    @Override
    public final List<AppRecord> filterRunningApps(Context context,
                                      Map<Integer, AppRecord> map) {
        List<AppRecord> appList = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            appList = AppFinder.getRecentApps(context, map);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceList = am
                    .getRunningServices(Integer.MAX_VALUE);
            if (null == serviceList || serviceList.isEmpty()) {
                return appList;
            }

            appList = new ArrayList<AppRecord>();
            for (ActivityManager.RunningServiceInfo service : serviceList) {
                int uid = service.uid;
                int pid = service.pid;
                AppRecord cur = map.get(uid);
                // The contains check keeps each record once, so the pid comes from the first
                // matching service. With pids 300 then 301 for uid 10050, pid 300 is kept.
                if (cur != null && !appList.contains(cur)) {
                    cur.setPid(pid);
                    appList.add(cur);
                }
            }

        } else {

            appList = AppFinder.getRunningApps(context, map);
        }
        return appList;
    }

    @Override
    public final void killApps(Context context, List<AppRecord> apps) throws Exception {
        if (context == null || apps == null || apps.isEmpty()) {
            return;
        }
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = null;
        for (AppRecord app : apps) {
            packageName = app.getPackageName();
            // Records with an empty package name are skipped rather than passed to
            // killBackgroundProcesses.
            if (!StringUtils.isEmpty(packageName)) {
                am.killBackgroundProcesses(packageName);
            }
        }
    }
}

/*
 * Contract split into finding running apps (as a list, filtered by uid, or keyed by package) and
 * stopping a chosen list, which may throw.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * Finds the apps that run in the background and stops them. ProcessCleaner is the implementation
 * used by the booster, the battery saver and CPU cooling.
 */
public interface Cleaner {
    List<AppRecord> queryRunningApps(Context context);

    List<AppRecord> filterRunningApps(Context context, Map<Integer, AppRecord> appsByUid);

    Map<String, AppRecord> findRunningAppsByPackage(Context context);

    void killApps(Context context, List<AppRecord> apps) throws Exception;
}

/*
 * Builds a uid-keyed map of app records from the cleaner's package names and saves the map's size
 * in SecurePrefs. It then publishes the apps ProcessCleaner reports as running in the static
 * MainActivity.boosterApps.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;

import com.seltatro.master.clean.activity.MainActivity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs on the home screen's timer thread: finds the running apps ahead of time, as
 * PhoneBoosterTask does, so that the booster detail screen finds them in MainActivity.boosterApps.
 */
public final class BoosterHelper {

    public final void prepare(Activity activity) {
        // Uses the application context, so the activity is not kept past this call.
        Context context = activity.getApplicationContext();
        Map<Integer, AppRecord> map = AppInfoUtils.getAppRecordMapByUid(context, CleanUtils.loadPackageNames(context));
        // A null or empty map stores nothing and leaves boosterApps as it was.
        if (!CollectionUtils.isEmpty(map)) {
            SecurePrefs.init(context);
            SecurePrefs.putInt(AppConfig.KEY_APP_COUNT, map.size());
            List<AppRecord> items = new ProcessCleaner().filterRunningApps(context, map);
            // With no running apps found, the previous list stays.
            if (!CollectionUtils.isEmpty(items)) {
                // Copy-on-write, so readers on other threads can iterate the list without a
                // ConcurrentModificationException.
                MainActivity.boosterApps = new CopyOnWriteArrayList<>(items);
            }
        }
    }
}

/*
 * Delegates lookups without caching. Both map methods build a new ProcessCleaner and return its
 * map of running apps by package on every call. getAppInfo asks AppInfoUtils for one installed
 * app.
 */
package com.seltatro.master.clean;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * The app records the scan-result and lock screens look up, and the home screen's ad hook. The
 * running apps come from ProcessCleaner, one app from AppInfoUtils.
 */
public final class AdHelperImpl implements AdHelper, ConfigSource {

    @Override
    public Map<String, AppRecord> loadAppInfos(Context context) {
        return new ProcessCleaner().findRunningAppsByPackage(context);
    }

    @Override
    public Map<String, AppRecord> loadAdApps(Context context) {
        // Same result as loadAppInfos, including a fresh scan per call.
        return loadAppInfos(context);
    }

    public AppRecord getAppInfo(Context context, String packageName) {
        return AppInfoUtils.getInstalledAppRecord(context, packageName);
    }

    /** The home screen's ad. The ad service is a stand-in here (stubs/), so nothing is shown. */
    public void showAd(Activity activity) {
    }
}

/*
 * AdHelperImpl answers it by running a fresh ProcessCleaner scan on each call.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.util.Map;

/** The running apps by package, for the scan result's app cache (AdHelperImpl). */
public interface AdHelper {

    Map<String, AppRecord> loadAppInfos(Context context);
}

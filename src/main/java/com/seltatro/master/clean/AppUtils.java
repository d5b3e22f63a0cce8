/*
 * Resolves an installed package's display label through the PackageManager.
 */
package com.seltatro.master.clean;

import android.content.pm.PackageManager;

public final class AppUtils {

    /**
     * The label of an installed package, or null when it is not installed.
     */
    public static String getAppName(PackageManager pm, String packageName) {
        try {
            return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return null;
        }
    }

    private AppUtils() {
    }
}

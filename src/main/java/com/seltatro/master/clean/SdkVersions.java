/*
 * Compares the device API level with fixed or given thresholds; isBelowSdkVersion(26) is false on
 * API 26.
 */
package com.seltatro.master.clean;

import android.os.Build;

public final class SdkVersions {

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isBelowSdkVersion(int requiredVersion) {
        return Build.VERSION.SDK_INT < requiredVersion;
    }
}

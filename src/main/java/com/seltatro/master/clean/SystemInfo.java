/*
 * Gives the device's build fingerprint from Build.FINGERPRINT.
 */
package com.seltatro.master.clean;

import android.os.Build;

/** The system build's fingerprint, for DeviceIdGenerator. */
public final class SystemInfo {

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }
}

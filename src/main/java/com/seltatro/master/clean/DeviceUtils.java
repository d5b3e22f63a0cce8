/*
 * Static helpers that read device build fields and join or search plain arrays.
 */
package com.seltatro.master.clean;

import android.os.Build;

/** Device fields for DeviceIdGenerator. */
public final class DeviceUtils {

    /** Build.SERIAL: reading Build.getSerial() would need the phone-state permission. */
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String join(Object[] parts) {
        // Each part is appended through String.valueOf, so a null part adds the text null, and
        // nothing separates the parts.
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static boolean contains(int[] values, int value) {
        // Linear scan; an empty array gives false.
        for (int each : values) {
            if (each == value) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Reads Settings.Secure.ANDROID_ID through the context's content resolver and maps a null result
 * to an empty string.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.provider.Settings;

/** The device's Android id, for DeviceIdGenerator; empty when there is none. */
public final class ContextInfo {

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}

/*
 * Static with an empty body, so any context, null included, can be passed.
 */
package com.seltatro.master.clean;

import android.content.Context;

/** Starts the ad SDK. The SDK is a stand-in here (stubs/) that needs no start, so this does nothing. */
public final class AdSdkHelper {

    public static void init(Context context) {
    }
}

/*
 * Every getter returns the same AD_UNIT_ID and ignores its context, which may be null, so all five
 * names give callers one identical id.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * The ad ids that the screens hand to the ad classes and to events. The ad service is a stand-in
 * here (see stubs/), so they are one placeholder id.
 */
public final class AdConfig {

    /**
     * Package-private, so outside callers go through the getters.
     */
    static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static String get(Context context) {
        return AD_UNIT_ID;
    }

    public static String getAdId(Context context) {
        return get(context);
    }

    public static String getAdUnit(Context context) {
        return get(context);
    }

    public static String getNetworkId(Context context) {
        return get(context);
    }

    public static String getConfig(Context context) {
        return get(context);
    }
}

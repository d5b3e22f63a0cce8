/*
 * init() always returns the same AppInitializer, the one the holder class creates.
 */
package com.seltatro.master.clean;

/** The app's one AppInitializer, built on first use (AppInitializerHolder). */
public final class AppInitializer {

    AppInitializer(byte unused) {
    }

    public static AppInitializer init() {
        return AppInitializerHolder.INSTANCE;
    }
}

/*
 * Typed facade over PreferenceStore's string values. Ints and booleans are written with
 * String.valueOf and parsed back on read. init creates the PreferenceStore instance from a
 * Context; the static accessors then go through PreferenceStore's static methods.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * The remote switches and ad counters (RemoteConfigLoader, AdGate, TaskLauncher), kept as strings
 * in PreferenceStore. A value never stored reads as 0, false or "".
 */
public final class Prefs {

    private static final Prefs INSTANCE = new Prefs();

    private Prefs() {
    }

    public static Prefs init(Context context) {
        PreferenceStore.getInstance(context);
        return INSTANCE;
    }

    public static int getInt(String key) {
        try {
            // Integer.parseInt(null) also throws NumberFormatException, so a missing key reads 0.
            // So do "12abc" and a stored "true".
            return Integer.parseInt(PreferenceStore.getValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setInt(String key, int value) {
        PreferenceStore.putValue(key, String.valueOf(value));
    }

    public static boolean getBoolean(String key) {
        // parseBoolean is true only for "true" in any letter case; everything else, null included,
        // reads false.
        return Boolean.parseBoolean(PreferenceStore.getValue(key));
    }

    public static void setBoolean(String key, boolean value) {
        PreferenceStore.putValue(key, String.valueOf(value));
    }

    public static String getString(String key) {
        return PreferenceStore.getValue(key);
    }

    public static void setString(String key, String value) {
        PreferenceStore.putValue(key, value);
    }
}

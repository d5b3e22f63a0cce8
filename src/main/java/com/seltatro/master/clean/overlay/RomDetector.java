/*
 * Static checks on the build's manufacturer, its display string and system properties, to tell
 * which phone maker's system is running. Every property read goes through getSystemProperty, which
 * calls android.os.SystemProperties.get by reflection and falls back to an empty string.
 */
package com.seltatro.master.clean.overlay;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the phone makers whose overlay settings live on their own screens, from the build's
 * manufacturer and system properties.
 */
final class RomDetector {

    static boolean isHuawei() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    static boolean isMiui() {
        // Any non-empty value of the property counts; a property that can't be read gives false.
        return !getSystemProperty("ro.miui.ui.version.name").isEmpty();
    }

    static boolean isMeizu() {
        // && binds tighter than ||, so either the display check or the manufacturer check is
        // enough on its own.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    static boolean isOppo() {
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * The number of the MIUI version name ("V8" gives 8), or -1 when it can't be read.
     */
    static int getMiuiVersion() {
        String name = getSystemProperty("ro.miui.ui.version.name");
        try {
            // Every non-digit is stripped, so "V10" gives 10; an empty result throws and gives -1.
            return Integer.parseInt(name.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * An empty string when the property is not set or can't be read.
     */
    static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            // get is a static method, so it is invoked with a null receiver.
            String value = (String) get.invoke(null, key);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}

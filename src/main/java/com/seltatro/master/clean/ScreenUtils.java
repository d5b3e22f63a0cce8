/*
 * Two sets of screen getters. getWidth and getHeight read the app Resources' DisplayMetrics and
 * give -1 for a null context. getScreenWidth and getScreenHeight fill fresh metrics from the
 * default display and give 0 when there is no window service. getRotation and getAvailableWidth go
 * through the WindowManager and give -1 without one.
 */
package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与方向; -1 when no value can be had (callers then ask getScreenWidth and getScreenHeight).
 */
public final class ScreenUtils {

    public static int getWidth(Context context) {
        DisplayMetrics metrics = getMetrics(context);
        // Resources metrics follow the current configuration, so width and height swap when the
        // device rotates.
        return metrics == null ? -1 : metrics.widthPixels;
    }

    public static int getHeight(Context context) {
        DisplayMetrics metrics = getMetrics(context);
        return metrics == null ? -1 : metrics.heightPixels;
    }

    /**
     * One of the Surface.ROTATION_* values of the default display.
     */
    public static int getRotation(Context context) {
        WindowManager manager = getWindowManager(context);
        // -1 lies outside the Surface.ROTATION_0 to ROTATION_270 range of 0 to 3, so callers can
        // tell it apart.
        return manager == null ? -1 : manager.getDefaultDisplay().getRotation();
    }

    /**
     * The width the app can use, without the system decorations.
     */
    public static int getAvailableWidth(Context context) {
        WindowManager manager = getWindowManager(context);
        if (manager == null) {
            return -1;
        }
        Point size = new Point();
        // getSize leaves out areas such as a side navigation bar, so in landscape this can be less
        // than the full width.
        manager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    private static DisplayMetrics getMetrics(Context context) {
        // A null context gives null metrics, which the public getters turn into -1.
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    private static WindowManager getWindowManager(Context context) {
        return context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Null when no window service is available; the public getters turn that into 0.
     */
    private static DisplayMetrics getDisplayMetrics(Context context)
    {
        WindowManager manager;
        DisplayMetrics metrics = null;
        if ((manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE)) == null) {
            metrics = null;
        } else
        {
            metrics = new DisplayMetrics();
            // A new DisplayMetrics each call, filled from the default display, so callers never
            // share one object.
            manager.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics;
    }

    /**
     * Height of the default display in pixels, or 0 when metrics are unavailable.
     */
    public static int getScreenHeight(Context context)
    {
        int i;
        DisplayMetrics metrics;
        // Failure shows as 0 here, unlike the -1 of getWidth and getHeight, so callers must check
        // whichever value their getter uses.
        if ((metrics = getDisplayMetrics(context)) == null) {
            i = 0;
        } else
            i = metrics.heightPixels;
        return i;
    }

    public static int getScreenWidth(Context context)
    {
        int i;
        DisplayMetrics metrics;
        if ((metrics = getDisplayMetrics(context)) == null) {
            i = 0;
        } else
            i = metrics.widthPixels;
        return i;
    }

    private ScreenUtils() {
    }
}

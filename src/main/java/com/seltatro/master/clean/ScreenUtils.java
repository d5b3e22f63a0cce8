package com.seltatro.master.clean;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸与方向; -1 when no value can be had (callers then ask ScreenUtils2).
 */
public final class ScreenUtils {

    public static int getWidth(Context context) {
        DisplayMetrics metrics = getMetrics(context);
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
        manager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context == null ? null : context.getResources().getDisplayMetrics();
    }

    private static WindowManager getWindowManager(Context context) {
        return context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private ScreenUtils() {
    }
}

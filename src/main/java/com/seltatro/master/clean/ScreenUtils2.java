package com.seltatro.master.clean;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils2
{
    /**
     * Null when no window service is available; the public getters turn that into 0.
     */
    private static DisplayMetrics getDisplayMetrics(Context context)
    {
        WindowManager manager;
        DisplayMetrics metrics = null;
        if ((manager = (WindowManager)context.getSystemService("window")) == null) {
            metrics = null;
        } else
        {
            metrics = new DisplayMetrics();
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
}

/*
 * Converts dp to whole pixels using the screen density of the given context's resources.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public final class DensityUtils {

    /**
     * Rounded to the nearest pixel, e.g. 30 dp at density 3 gives 90.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values: 11 dp at density 1.5 gives 16.5 +
        // 0.5, which truncates to 17.
        return (int) (dp * density + 0.5f);
    }

    private DensityUtils() {
    }
}

/*
 * Turns fixed sizes into pixels for the screen density and stores them in static fields shared by
 * every BubbleConfig.
 */
package com.seltatro.master.clean.v;

import android.content.Context;

/**
 * Step and radius sizes of MyBubbleView, in pixels for the screen's density.
 */
final class BubbleConfig {

    static float stepX, stepY;

    static int minRadius, maxRadius;

    static BubbleConfig load(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        stepX = 3 * density;
        stepY = 5 * density;
        minRadius = (int) (4 * density);
        // Example: density 2 gives stepX 6, stepY 10, minRadius 8 and maxRadius 25.
        maxRadius = (int) (12 * density) + 1;
        return new BubbleConfig();
    }
}

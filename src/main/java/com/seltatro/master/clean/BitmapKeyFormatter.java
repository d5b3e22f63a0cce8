/*
 * Plain concatenation, so a null config prints as the word null.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Formats a bitmap's width, height and config for logs, e.g. "[100x200], ARGB_8888".
 */
final class BitmapKeyFormatter {

    private BitmapKeyFormatter() {
    }

    static String format(int width, int height, Bitmap.Config config) {
        return "[" + width + "x" + height + "], " + config;
    }
}

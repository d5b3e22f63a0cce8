/*
 * Turns a byte count into a short display string; splitSize gives the number and unit apart, and
 * format joins them with no space.
 */
package com.seltatro.master.clean;

import java.util.Locale;

/**
 * 文件大小格式化: bytes in steps of 1024 up to TB, one decimal above bytes.
 */
public final class SizeFormatter {

    /**
     * The number and the unit joined, e.g. 1536 gives "1.5KB".
     */
    public static String format(long size) {
        String[] parts = splitSize(size);
        return parts[0] + parts[1];
    }

    /**
     * The number at index 0 and the unit at index 1, e.g. 1536 gives {"1.5", "KB"}. Below 1024
     * the bytes are shown whole; a negative size shows as 0 B.
     */
    public static String[] splitSize(long size) {
        if (size < 1024) {
            return new String[] { String.valueOf(Math.max(size, 0)), IntentKeys.tagB };
        }
        // Example: 5242880 bytes is 5120.0 here, at or above the limit, so the loop divides once
        // more to 5.0 with the unit tag at index 1.
        double value = size / 1024.0;
        // The loop never moves unit past the last tag, so larger sizes stay in that unit with a
        // bigger number.
        int unit = 0;
        // 1023.96 KB would round to 1024.0 KB, so it moves up a unit as well.
        while (value >= 1023.95 && unit < IntentKeys.unitTags.length - 1) {
            value /= 1024.0;
            unit++;
        }
        return new String[] { String.format(Locale.US, "%.1f", value), IntentKeys.unitTags[unit] };
    }

    private SizeFormatter() {
    }
}

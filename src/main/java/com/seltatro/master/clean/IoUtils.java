/*
 * Static close helper for cleanup paths. A failure is printed rather than thrown, so it can't
 * replace an exception already in flight.
 */
package com.seltatro.master.clean;

import java.io.Closeable;

/**
 * 流关闭工具
 */
public final class IoUtils {

    /**
     * Closes without throwing; null is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private IoUtils() {
    }
}

/*
 * Static helper that treats a null array and a zero-length array alike as empty.
 */
package com.seltatro.master.clean;

/**
 * Byte array checks, null-safe.
 */
public final class ByteArrayUtils {

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    private ByteArrayUtils() {
    }
}

/*
 * Static wrappers that forward straight to Glide's Util. getSize gives a bitmap's byte count, or
 * the count a bitmap of that width, height and config would need. snapshot returns a list of the
 * collection's items, and assertMainThread enforces the main thread through Glide.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;
import java.util.Queue;

/**
 * Small helpers of the loading code, held by Glide's Util: bitmap byte sizes, queues, snapshots of
 * collections and the main-thread check.
 */
final class ImageLoadUtil {

    private ImageLoadUtil() {
    }

    static int getSize(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }

    static int getSize(int width, int height, Bitmap.Config config) {
        return Util.getBitmapByteSize(width, height, config);
    }

    static <T> Queue<T> createQueue(int size) {
        return Util.createQueue(size);
    }

    static <T> List<T> snapshot(Collection<T> other) {
        return Util.getSnapshot(other);
    }

    static void assertMainThread() {
        Util.assertMainThread();
    }
}

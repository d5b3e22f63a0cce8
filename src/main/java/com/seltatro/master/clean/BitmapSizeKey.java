/*
 * A mutable key that matches bitmaps by width, height and config. set() fills it in, and release()
 * offers it back to the pool it was built with.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

final class BitmapSizeKey implements Poolable {
    private final BitmapSizeKeyPool pool;
    private int width;
    private int height;
    private Bitmap.Config config;

    public BitmapSizeKey(BitmapSizeKeyPool pool) {
        this.pool = pool;
    }

    public final void set(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BitmapSizeKey) {
            BitmapSizeKey bitmapSizeKey = (BitmapSizeKey) o;
            // Config is compared with ==, which works because Bitmap.Config is an enum.
            return this.width == bitmapSizeKey.width && this.height == bitmapSizeKey.height && this.config == bitmapSizeKey.config;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Example: width 2, height 3 and a null config give 31*2+3 = 65, then 31*65 + 0 = 2015.
        int result = (31 * width) + height;
        return (31 * result) + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return BitmapKeyFormatter.format(this.width, this.height, this.config);
    }

    @Override
    public final void release() {
        // Once offered back, this object belongs to the pool, so callers should not hold on to it
        // as a key.
        this.pool.offer(this);
    }
}

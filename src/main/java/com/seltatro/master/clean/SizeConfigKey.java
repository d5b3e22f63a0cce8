/*
 * A reusable key that matches bitmaps by byte size and Bitmap.Config; it is taken from and given
 * back to its SizeConfigKeyPool, and init overwrites both fields each time it is reused.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Pooled key of a bitmap byte size and config.
 */
final class SizeConfigKey implements Poolable {
    private final SizeConfigKeyPool pool;
    int size;
    private Bitmap.Config config;

    SizeConfigKey(SizeConfigKeyPool pool) {
        this.pool = pool;
    }

    final void init(int size, Bitmap.Config config) {
        this.size = size;
        this.config = config;
    }

    @Override
    public final void release() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof SizeConfigKey) {
            SizeConfigKey other = (SizeConfigKey) o;
            // Config is compared by identity, which is enough for enum constants; two null configs
            // also match.
            return size == other.size && config == other.config;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null config gives 31 * 4 + 0 = 124.
        return 31 * size + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return SizeConfigStrategy.toLogString(size, config);
    }
}

package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Pooled key of a bitmap byte size and config.
 */
final class ResCountTimerTask implements ResTimerTask {
    private final ResProgressListener pool;
    int size;
    private Bitmap.Config config;

    ResCountTimerTask(ResProgressListener pool) {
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
        if (o instanceof ResCountTimerTask) {
            ResCountTimerTask other = (ResCountTimerTask) o;
            return size == other.size && config == other.config;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 31 * size + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return SizeConfigStrategy.toLogString(size, config);
    }
}

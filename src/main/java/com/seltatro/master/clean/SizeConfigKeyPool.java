/*
 * Hands out SizeConfigKey objects from the ObjectPool, filling in size and config on each get;
 * offer gives a key back, so a key still held after offer may have its fields overwritten by the
 * next get.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Pool of size/config keys.
 */
final class SizeConfigKeyPool extends ObjectPool<SizeConfigKey> {

    final SizeConfigKey get(int size, Bitmap.Config config) {
        SizeConfigKey key = acquire();
        key.init(size, config);
        return key;
    }

    final void offer(SizeConfigKey key) {
        release(key);
    }

    @Override
    protected final SizeConfigKey newInstance() {
        return new SizeConfigKey(this);
    }
}

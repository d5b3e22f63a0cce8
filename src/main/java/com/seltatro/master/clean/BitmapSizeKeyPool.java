/*
 * Recycles BitmapSizeKey objects: newInstance builds a key that holds this pool, and offer hands a
 * used key back.
 */
package com.seltatro.master.clean;

/**
 * Pool of width/height/config keys.
 */
final class BitmapSizeKeyPool extends ObjectPool<BitmapSizeKey> {

    @Override
    protected final BitmapSizeKey newInstance() {
        return new BitmapSizeKey(this);
    }

    final void offer(BitmapSizeKey key) {
        release(key);
    }
}

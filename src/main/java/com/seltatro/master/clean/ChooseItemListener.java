package com.seltatro.master.clean;

/**
 * Pool of width/height/config keys.
 */
final class ChooseItemListener extends ObjectPool<BitmapSizeKey> {

    @Override
    protected final BitmapSizeKey newInstance() {
        return new BitmapSizeKey(this);
    }

    final void put(BitmapSizeKey key) {
        release(key);
    }
}

package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Pool of size/config keys.
 */
final class ResProgressListener extends ObjectPool<ResCountTimerTask> {

    final ResCountTimerTask get(int size, Bitmap.Config config) {
        ResCountTimerTask key = acquire();
        key.init(size, config);
        return key;
    }

    final void offer(ResCountTimerTask key) {
        release(key);
    }

    @Override
    protected final ResCountTimerTask newInstance() {
        return new ResCountTimerTask(this);
    }
}

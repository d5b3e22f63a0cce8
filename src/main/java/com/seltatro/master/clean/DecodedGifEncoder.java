/*
 * Caches a decoded GIF by writing only its original bytes to the stream; the first frame and
 * transformation are not written.
 */
package com.seltatro.master.clean;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a decoded GIF to the cache as its source bytes.
 */
final class DecodedGifEncoder implements ResourceEncoder<DecodedGif> {
    private static final String TAG = "GifEncoder";
    private final BitmapPool bitmapPool;

    DecodedGifEncoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean encode(Resource<DecodedGif> resource, OutputStream os) {
        // The stream is not closed here, and an IOException is logged and reported as false rather
        // than thrown.
        try {
            os.write(resource.get().getData());
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Failed to encode GIF", e);
            return false;
        }
    }

    @Override
    public final String getId() {
        return "";
    }
}

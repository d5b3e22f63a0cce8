/*
 * Adds this package's Resource interface to Glide's BitmapResource without changing its behaviour;
 * the bitmap pool goes straight to Glide.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Glide's pooled bitmap resource, usable where a {@link Resource} of a bitmap is expected.
 */
final class GlideBitmapResource extends com.bumptech.glide.load.resource.bitmap.BitmapResource
        implements Resource<Bitmap> {
    GlideBitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        super(bitmap, bitmapPool);
    }
}

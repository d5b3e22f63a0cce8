/*
 * Wraps an ImageResourceHolder as a Resource. getSize and get delegate to the holder. recycle
 * frees the bitmap half and the GIF half, each only when it is non-null. The constructor rejects a
 * null holder, so every method can use data without a null check.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

public final class ResourceWrapper implements Resource<ImageResourceHolder> {
    private final ImageResourceHolder data;

    @Override
    public int getSize() {
        return data.getSize();
    }

    @Override
    public void recycle() {
        final Resource<Bitmap> bitmapResource = data.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }

        final Resource<DecodedGif> gifResource = data.getGifResource();
        if (gifResource != null) {
            gifResource.recycle();
        }
    }

    @Override
    public ImageResourceHolder get() {
        return data;
    }

    public ResourceWrapper(final ImageResourceHolder data) {
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = data;
    }

}

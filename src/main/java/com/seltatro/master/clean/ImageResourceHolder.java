/*
 * Carries either a bitmap resource or a GIF resource, so callers can ask its size without knowing
 * which kind it holds.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Holds exactly one of a bitmap resource or a GIF resource. The constructor rejects both-null
 * and both-set, so exactly one getter returns non-null.
 */
public class ImageResourceHolder {
    private final Resource<Bitmap> bitmapResource;
    private final Resource<DecodedGif> gifResource;

    public ImageResourceHolder(Resource<Bitmap> bitmapResource, Resource<DecodedGif> gifResource) {
        if (bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        }
        if (bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        }
        this.bitmapResource = bitmapResource;
        this.gifResource = gifResource;
    }

    public final int getSize() {
        // The constructor guarantees that one field is set, so the else branch never sees a null
        // gifResource.
        if (bitmapResource != null) {
            return bitmapResource.getSize();
        } else {
            return gifResource.getSize();
        }
    }

    /**
     * Null when the holder carries a GIF, so check it before use; getGifResource likewise returns
     * null when the holder carries a bitmap.
     */
    public final Resource<Bitmap> getBitmapResource() {
        return bitmapResource;
    }

    public final Resource<DecodedGif> getGifResource() {
        return gifResource;
    }
}

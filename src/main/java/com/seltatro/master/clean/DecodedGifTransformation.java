/*
 * Applies a bitmap transformation to a GIF's first frame only, wrapping that frame as a
 * pool-backed bitmap resource and rebuilding the GIF when the frame changes.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

public final class DecodedGifTransformation implements ResourceTransformation<DecodedGif> {
    private final ResourceTransformation<Bitmap> transformation;
    private final BitmapPool bitmapPool;

    public DecodedGifTransformation(ResourceTransformation<Bitmap> transformation, BitmapPool bitmapPool) {
        this.transformation = transformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource<DecodedGif> transform(Resource<DecodedGif> resource, int width, int height) {
        DecodedGif gif = resource.get();
        Bitmap firstBitmap = resource.get().getFirstBitmap();
        GlideBitmapResource bitmapResource =
                new GlideBitmapResource(firstBitmap, this.bitmapPool);

        // Only the first frame is transformed; the source bytes and frame count are carried over
        // unchanged.
        Bitmap transformed = this.transformation.transform(bitmapResource, width, height).get();
        Resource<DecodedGif> result;
        if (!transformed.equals(firstBitmap)) {
            // The new DecodedGif keeps the transformation alongside the transformed bitmap.
            result = new DecodedGifResource(new DecodedGif(gif, transformed, this.transformation));
        } else {
            // An equal bitmap means the transformation left the frame as it was, so the caller
            // gets back the very resource it passed in.
            result = resource;
        }

        return result;
    }

    @Override
    public final String getId() {
        // The id is the wrapped transformation's own, so it names the same bitmap transformation
        // whether applied to a bitmap or a GIF.
        return this.transformation.getId();
    }
}

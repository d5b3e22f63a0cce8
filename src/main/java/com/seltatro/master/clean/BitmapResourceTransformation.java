package com.seltatro.master.clean;

import android.graphics.Bitmap;

public final class BitmapResourceTransformation implements BitmapTransformation<Frame> {
    private final BitmapTransformation<Bitmap> transformation;
    private final BitmapPool bitmapPool;

    public BitmapResourceTransformation(BitmapTransformation<Bitmap> transformation, BitmapPool bitmapPool) {
        this.transformation = transformation;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource<Frame> transform(Resource<Frame> resource, int width, int height) {
        Frame frame = resource.get();
        Bitmap firstBitmap = resource.get().getFirstBitmap();
        GlideBitmapResource bitmapResource =
                new GlideBitmapResource(firstBitmap, this.bitmapPool);

        Bitmap transformed = (Bitmap) this.transformation.transform(bitmapResource, width, height).get();
        Resource<Frame> result;
        if (!transformed.equals(firstBitmap)) {
            // The new Frame keeps the transformation alongside the transformed bitmap.
            result = new ResourceWrapper2(new Frame(frame, transformed, this.transformation));
        } else {
            result = resource;
        }

        return result;
    }

    @Override
    public final String getId() {
        return this.transformation.getId();
    }
}

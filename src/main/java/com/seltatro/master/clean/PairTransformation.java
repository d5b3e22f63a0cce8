/*
 * Applies a bitmap transformation to an ImageResourceHolder that may carry a bitmap resource, a
 * GIF resource or both. The public constructor wraps the given bitmap transformation in a
 * DecodedGifTransformation together with the pool. transform picks one half and runs the matching
 * transformation. It builds a new ResourceWrapper only when that transformation returns a
 * different resource. getId reports the bitmap transformation's id.
 */
package com.seltatro.master.clean;

import android.graphics.Bitmap;

/**
 * Transforms whichever half of an ImageResourceHolder is present, delegating GIFs to a bitmap-backed
 * transformation built from the same wrapped one.
 */
public final class PairTransformation implements ResourceTransformation<ImageResourceHolder> {
  private final ResourceTransformation<Bitmap> bitmapTransformation;
  private final ResourceTransformation<DecodedGif> dataTransformation;

  public PairTransformation(BitmapPool bitmapPool, ResourceTransformation<Bitmap> wrapped) {
    this(wrapped, new DecodedGifTransformation(wrapped, bitmapPool));
  }

  private PairTransformation(ResourceTransformation<Bitmap> bitmapTransformation,
                             ResourceTransformation<DecodedGif> dataTransformation) {
    this.bitmapTransformation = bitmapTransformation;
    this.dataTransformation = dataTransformation;
  }

  @Override
  public Resource<ImageResourceHolder> transform(Resource<ImageResourceHolder> pairResource, int outWidth, int outHeight) {
    Resource<Bitmap> bitmapResourceToTransform = pairResource.get().getBitmapResource();
    Resource<DecodedGif> dataResourceToTransform = pairResource.get().getGifResource();

    // If neither half is transformed, or a transformation returns an equal resource, the input
    // resource itself is returned and no wrapper is allocated.
    Resource<ImageResourceHolder> result = pairResource;

    // The bitmap half takes priority. The GIF half is transformed only when there is no bitmap
    // resource or no bitmap transformation.
    if (bitmapResourceToTransform != null && bitmapTransformation != null) {
      Resource<Bitmap> transformedBitmapResource =
          bitmapTransformation.transform(bitmapResourceToTransform, outWidth, outHeight);
      // A new holder is built only on change, and the untouched GIF half is carried over into it
      // unchanged.
      if (!bitmapResourceToTransform.equals(transformedBitmapResource)) {
        result = new ResourceWrapper(new ImageResourceHolder(transformedBitmapResource,
            pairResource.get().getGifResource()));
      }
    } else if (dataResourceToTransform != null && dataTransformation != null) {
      Resource<DecodedGif> transformedGifResource =
          dataTransformation.transform(dataResourceToTransform, outWidth, outHeight);
      if (!dataResourceToTransform.equals(transformedGifResource)) {
        result = new ResourceWrapper(new ImageResourceHolder(pairResource.get().getBitmapResource(),
            transformedGifResource));
      }
    }

    return result;
  }

  @Override
  public String getId() {
    // Only the bitmap transformation supplies the id; with the public constructor the GIF
    // transformation is built from that same object.
    return bitmapTransformation.getId();
  }
}

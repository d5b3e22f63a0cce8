/*
 * Builds stream loaders for ImageUrl models, and every loader it returns shares this factory's
 * single ModelCache, created with 500.
 */
package com.seltatro.master.clean;

import android.content.Context;

import java.io.InputStream;

public final class CachingStreamLoaderFactory implements ModelLoaderFactory<ImageUrl, InputStream> {
    private final ModelCache<ImageUrl, ImageUrl> modelCache = new ModelCache<ImageUrl, ImageUrl>(500);

    @Override
    public final ModelLoader<ImageUrl, InputStream> build(Context context, ModelLoaderRegistry factories) {
        return new CachingStreamLoader(modelCache);
    }
}

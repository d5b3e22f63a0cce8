package com.seltatro.master.clean;

import android.content.Context;

import java.io.InputStream;

public final class CachingStreamLoaderFactory implements ModelLoaderFactory<ModelType, InputStream> {
    private final ModelCache<ModelType, ModelType> modelCache = new ModelCache<ModelType, ModelType>(500);

    @Override
    public final ModelLoader<ModelType, InputStream> build(Context context, CancelListener listener) {
        return new CachingStreamLoader(modelCache);
    }
}

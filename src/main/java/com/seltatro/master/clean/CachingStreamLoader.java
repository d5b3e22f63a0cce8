package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Loads streams from remote addresses. Equal addresses share one instance through the model cache.
 */
final class CachingStreamLoader implements ModelLoader<ModelType, InputStream> {
    private final ModelCache<ModelType, ModelType> modelCache;

    CachingStreamLoader(ModelCache<ModelType, ModelType> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final Fetcher<InputStream> load(ModelType model, int width, int height) {
        ModelType url = model;
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        return new UrlFetcher(url);
    }

    /** Fetches the stream of one remote address. */
    static final class UrlFetcher implements Fetcher<InputStream> {
        final ModelType url;

        UrlFetcher(ModelType url) {
            this.url = url;
        }
    }
}

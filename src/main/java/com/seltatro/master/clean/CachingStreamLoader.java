/*
 * Model loader that turns an image address into a UrlFetcher, first consulting the model cache so
 * that an equal address seen before is replaced by the cached instance.
 */
package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Loads streams from remote addresses. Equal addresses share one instance through the model cache.
 */
final class CachingStreamLoader implements ModelLoader<ImageUrl, InputStream> {
    private final ModelCache<ImageUrl, ImageUrl> modelCache;

    CachingStreamLoader(ModelCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final Fetcher<InputStream> load(ImageUrl model, int width, int height) {
        ImageUrl url = model;
        if (modelCache != null) {
            // Width and height are ignored: the cache is keyed with 0, 0, so every size of one
            // address maps to one entry; on a miss the model stores itself.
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
        final ImageUrl url;

        UrlFetcher(ImageUrl url) {
            this.url = url;
        }
    }
}

package com.seltatro.master.clean;

import java.net.URL;

/**
 * Loads data for a URL through the loader of remote addresses.
 */
public class StreamModelLoaderBase<T> implements ModelLoader<URL, T> {
    private final ModelLoader<ModelType, T> loader;

    public StreamModelLoaderBase(ModelLoader<ModelType, T> loader) {
        this.loader = loader;
    }

    @Override
    public final Fetcher<T> load(URL model, int width, int height) {
        return loader.load(new ModelType(model.toString()), width, height);
    }
}

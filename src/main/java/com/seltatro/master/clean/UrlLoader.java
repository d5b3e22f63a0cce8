/*
 * Adapts URL models to a loader of ImageUrl by turning each URL into its string form and
 * forwarding the width and height unchanged.
 */
package com.seltatro.master.clean;

import java.net.URL;

/**
 * Loads data for a URL through the loader of remote addresses.
 */
public class UrlLoader<T> implements ModelLoader<URL, T> {
    private final ModelLoader<ImageUrl, T> loader;

    public UrlLoader(ModelLoader<ImageUrl, T> loader) {
        this.loader = loader;
    }

    @Override
    public final Fetcher<T> load(URL model, int width, int height) {
        return loader.load(new ImageUrl(model.toString()), width, height);
    }
}

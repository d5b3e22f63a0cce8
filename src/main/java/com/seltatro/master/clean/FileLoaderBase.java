/*
 * Loads data for a File model by turning it into a file Uri with Uri.fromFile and delegating to
 * the wrapped Uri loader with the same width and height.
 */
package com.seltatro.master.clean;

import android.net.Uri;

import java.io.File;

/**
 * Loads data for a file through the loader of uris.
 */
public class FileLoaderBase<T> implements ModelLoader<File, T> {
    private final ModelLoader<Uri, T> uriLoader;

    public FileLoaderBase(ModelLoader<Uri, T> uriLoader) {
        this.uriLoader = uriLoader;
    }

    @Override
    public final Fetcher<T> load(File model, int width, int height) {
        return uriLoader.load(Uri.fromFile(model), width, height);
    }
}

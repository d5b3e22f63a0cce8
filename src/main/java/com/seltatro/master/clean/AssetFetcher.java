/*
 * Base for fetchers that read one named asset. It keeps the AssetManager and path, and subclasses
 * supply how to open that asset as T and how to close what they opened.
 */
package com.seltatro.master.clean;

import android.content.res.AssetManager;

import java.io.IOException;

/**
 * Fetches data of type T from a file in the app's assets.
 */
public abstract class AssetFetcher<T> implements Fetcher<T> {
    protected final AssetManager assetManager;
    protected final String assetPath;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    protected abstract T openAsset(AssetManager manager, String assetPath) throws IOException;

    /**
     * Receives the value openAsset returned.
     */
    protected abstract void closeAsset(T data) throws IOException;
}

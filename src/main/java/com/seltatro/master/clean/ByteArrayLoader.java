/*
 * Turns a byte array into a fetcher for an InputStream. Each load ignores width and height and
 * builds a new ByteArrayFetcher that carries the stored key.
 */
package com.seltatro.master.clean;

import java.io.InputStream;

public final class ByteArrayLoader implements ModelLoader<byte[], InputStream> {

    private final String cacheKey;

    public ByteArrayLoader() {
        this("");
    }

    @Deprecated
    private ByteArrayLoader(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Fetcher<InputStream> load(byte[] model, int width, int height) {
        return new ByteArrayFetcher(model, cacheKey);
    }
}

package com.seltatro.master.clean;

public final class ByteArrayLoader implements ModelLoader<byte[]> {

    private final String cacheKey;

    public ByteArrayLoader() {
        this("");
    }

    @Deprecated
    private ByteArrayLoader(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    @Override
    public final Fetcher build(Object model, int width, int height) {
        return new ByteArrayFetcher((byte[]) model, cacheKey);
    }
}

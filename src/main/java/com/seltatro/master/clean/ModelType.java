package com.seltatro.master.clean;

/**
 * A remote image address.
 */
public final class ModelType {
    private final String url;

    public ModelType(String url) {
        if (url == null) {
            throw new NullPointerException("Url must not be null");
        }
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ModelType && url.equals(((ModelType) o).url);
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return url;
    }
}

/*
 * Value type for an address string. Equality and hash come from the string alone, so two instances
 * with the same text act as the same map key.
 */
package com.seltatro.master.clean;

/**
 * A remote image address.
 */
public final class ImageUrl {
    private final String url;

    public ImageUrl(String url) {
        if (url == null) {
            throw new NullPointerException("Url must not be null");
        }
        this.url = url;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ImageUrl && url.equals(((ImageUrl) o).url);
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

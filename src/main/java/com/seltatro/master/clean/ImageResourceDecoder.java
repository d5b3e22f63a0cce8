/*
 * decode may throw IOException when the source can't be read; getId names the decoder.
 */
package com.seltatro.master.clean;

import java.io.IOException;

/**
 * Decodes a source into a resource of at most the given size, or returns null when it can't.
 */
public interface ImageResourceDecoder<T, Z> {
    Resource<Z> decode(T source, int width, int height) throws IOException;

    String getId();
}

/*
 * Bundles the four codecs of a GIF: decoding from a cached file or from source, and encoding
 * source or result.
 */
package com.seltatro.master.clean;

import java.io.File;

/**
 * The decoders and encoders that load a GIF resource Z from a cached file or from source data T.
 */
public interface GifDataProvider<T, Z> {
    ImageResourceDecoder<File, Z> getFileDecoder();

    ImageResourceDecoder<T, Z> getStreamDecoder();

    Encoder<T> getStreamEncoder();

    ResourceEncoder<Z> getResourceEncoder();
}

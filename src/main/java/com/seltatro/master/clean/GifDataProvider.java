package com.seltatro.master.clean;

import java.io.File;

/**
 * The decoders and encoders that load a GIF resource Z from a cached file or from source data T.
 */
public interface GifDataProvider<T, Z> {
    ImageResourceDecoder<File, Z> getFileLoader();

    ImageResourceDecoder<T, Z> getStreamLoader();

    Encoder<T> getSourceEncoder();

    ResourceEncoder<Z> getEncoder();
}

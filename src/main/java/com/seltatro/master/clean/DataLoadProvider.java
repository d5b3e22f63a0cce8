package com.seltatro.master.clean;

import java.io.File;

/**
 * The decoders and encoders that load a resource Z from a cached file or from source data T.
 */
public interface DataLoadProvider<T, Z> {
    ResourceDecoder2<File, Z> getFileDecoder();

    ResourceDecoder2<T, Z> getStreamDecoder();

    Encoder<T> getStreamEncoder();

    BitmapTransformation2<Z> getResourceEncoder();
}

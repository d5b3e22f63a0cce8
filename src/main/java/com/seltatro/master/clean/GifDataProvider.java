package com.seltatro.master.clean;

import java.io.File;

/**
 * The decoders and encoders that load a GIF resource Z from a cached file or from source data T.
 */
public interface GifDataProvider<T, Z> {
    ResourceDecoder2<File, Z> getFileLoader();

    ResourceDecoder2<T, Z> getStreamLoader();

    Encoder<T> getSourceEncoder();

    BitmapTransformation2<Z> getEncoder();
}

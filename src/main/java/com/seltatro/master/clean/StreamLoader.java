package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Fixes the data type to InputStream. All loading goes through the wrapped loader via the base
 * class.
 */
public final class StreamLoader extends StreamModelLoaderBase<InputStream> {

    public StreamLoader(final ModelLoader<ModelType, InputStream> loader) {
        super(loader);
    }
}

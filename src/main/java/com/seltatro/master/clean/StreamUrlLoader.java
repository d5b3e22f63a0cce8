/*
 * Specialises UrlLoader to InputStream data, wrapping a loader of ImageUrl streams.
 */
package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Fixes the data type to InputStream. All loading goes through the wrapped loader via the base
 * class.
 */
public final class StreamUrlLoader extends UrlLoader<InputStream> {

    public StreamUrlLoader(final ModelLoader<ImageUrl, InputStream> loader) {
        super(loader);
    }
}

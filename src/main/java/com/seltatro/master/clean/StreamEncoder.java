package com.seltatro.master.clean;

import java.io.InputStream;

/**
 * Glide's encoder that copies a source stream into the cache.
 */
public class StreamEncoder extends com.bumptech.glide.load.model.StreamEncoder
        implements Encoder<InputStream> {
}

package com.seltatro.master.clean;

/**
 * Glide's bitmap pool, under the name the decoders and transformations use.
 */
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}

package com.seltatro.master.clean;

/**
 * Glide's encoder: writes data to a stream and names itself with an id.
 */
public interface Encoder<T> extends com.bumptech.glide.load.Encoder<T> {
}

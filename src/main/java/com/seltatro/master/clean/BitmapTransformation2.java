package com.seltatro.master.clean;

/**
 * Writes a decoded resource to the disk cache.
 */
public interface BitmapTransformation2<T> extends ResourceEncoder<T> {
}

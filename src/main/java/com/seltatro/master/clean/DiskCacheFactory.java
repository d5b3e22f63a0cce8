/*
 * Callers must check the result for null before using the cache.
 */
package com.seltatro.master.clean;

/**
 * Builds the disk cache, or returns null when it can't be made.
 */
public interface DiskCacheFactory {
    ImageDiskCache build();
}

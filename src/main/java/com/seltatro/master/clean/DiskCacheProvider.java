/*
 * Callers get the cache through this method without knowing how it was built.
 */
package com.seltatro.master.clean;

/**
 * Single-method source of the disk cache.
 */
interface DiskCacheProvider {
  ImageDiskCache getDiskCache();
}

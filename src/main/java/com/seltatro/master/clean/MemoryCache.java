package com.seltatro.master.clean;

/**
 * The memory cache that pre-filled bitmaps go to.
 */
interface MemoryCache {
}

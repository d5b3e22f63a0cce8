/*
 * Keeps the memory cache, bitmap pool and default decode format it was built with, all final, next
 * to a Handler on the main looper.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Looper;

public final class BitmapPreFiller {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread built the pre-filler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MemoryCache memoryCache;
    private final BitmapPool bitmapPool;
    private final DecodeFormat defaultFormat;

    /**
     * The references are stored as given, with no null checks.
     */
    public BitmapPreFiller(MemoryCache memoryCache, 
            BitmapPool bitmapPool, DecodeFormat defaultFormat) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.defaultFormat = defaultFormat;
    }
}

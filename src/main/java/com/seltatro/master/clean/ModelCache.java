/*
 * Adds nothing; the size goes straight to Glide's ModelCache.
 */
package com.seltatro.master.clean;

/**
 * Glide's size-limited cache of models.
 */
public class ModelCache<A, B> extends com.bumptech.glide.load.model.ModelCache<A, B> {
    public ModelCache(int size) {
        super(size);
    }
}

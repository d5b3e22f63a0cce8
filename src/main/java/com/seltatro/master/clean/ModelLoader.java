/*
 * Returns a Fetcher that supplies the model's data when asked.
 */
package com.seltatro.master.clean;

/**
 * Finds where to fetch the data of type Y for a model of type T at the given size.
 */
public interface ModelLoader<T, Y> {
    Fetcher<Y> load(T model, int width, int height);
}

package com.seltatro.master.clean;

/**
 * Where the data of type T for one model comes from, as a model loader describes it.
 */
public interface Fetcher<T> {
}

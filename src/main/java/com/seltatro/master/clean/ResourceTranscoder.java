/*
 * transform takes and returns Resource wrappers rather than raw values; getId returns a String
 * identifier.
 */
package com.seltatro.master.clean;

/**
 * Turns a resource of one type into a resource of another.
 */
public interface ResourceTranscoder<Z, R> {
    Resource<R> transform(Resource<Z> toTransform);

    String getId();
}

/*
 * Because unchanged input comes back as the same object, callers can compare references to see
 * whether anything changed.
 */
package com.seltatro.master.clean;

/**
 * Changes a resource to the given size, returning the input itself when nothing changes.
 */
public interface ResourceTransformation<T> {
    Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

    String getId();
}

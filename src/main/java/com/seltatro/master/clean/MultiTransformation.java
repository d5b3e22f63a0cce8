/*
 * Chains several ResourceTransformations into one. transform feeds each output into the next
 * transformation and recycles the intermediate results. getId concatenates the member ids once and
 * caches the string as the combined key.
 */
package com.seltatro.master.clean;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class MultiTransformation<T> implements ResourceTransformation<T> {
    private String cacheKey;
    private final Collection<? extends ResourceTransformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(ResourceTransformation<T>... transformations) {
        // An empty argument list is rejected, so transform always runs at least one
        // transformation.
        if (transformations.length <= 0) {
            throw new IllegalArgumentException("MultiTransformation must contain " +
                    "at least one Transformation");
        } else {
            this.transformations = Arrays.asList(transformations);
        }
    }

    @Override
    public final Resource<T> transform(Resource<T> resource, int outWidth, int outHeight) {
        // The caller's input is never recycled, and neither is a result that a transformation
        // returns unchanged. For example, with A then B, A's output is recycled once B returns a
        // new resource, while the original input stays alive.
        Resource previous = resource;
        Iterator<? extends ResourceTransformation<T>> iterator = this.transformations.iterator();

        Resource<T> transformed;
        while(iterator.hasNext()) {
            ResourceTransformation<T> transformation = iterator.next();
            transformed = transformation.transform(previous, outWidth, outHeight);
            // intermediate results are no longer needed once the next transformation produced a new one
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }

            previous = transformed;

        }
        return previous;
    }

    @Override
    public final String getId() {
        // The string is built on the first call and reused afterwards. The collection is fixed at
        // construction, so the cached key stays valid.
        if (this.cacheKey == null) {
            StringBuilder sb = new StringBuilder();

            for (ResourceTransformation<T> t : this.transformations) {
                sb.append(t.getId());
            }

            this.cacheKey = sb.toString();
        }

        return this.cacheKey;
    }
}

/*
 * Counts holders with acquire and release on the main thread and refuses to recycle while any hold
 * remains; every other call goes to the wrapped resource.
 */
package com.seltatro.master.clean;

/**
 * A loaded resource shared by the callbacks of one job. Each holder acquires it and releases it
 * when done; it may be recycled only when nobody holds it.
 */
final class EngineResource<Z> implements Resource<Z> {
    private final Resource<Z> resource;
    /**
     * Copied from the job's isMemoryCacheable when the job wraps its result.
     */
    final boolean isCacheable;
    private int acquired;

    EngineResource(Resource<Z> resource, boolean isCacheable) {
        if (resource == null) {
            throw new NullPointerException("Wrapped resource must not be null");
        }
        this.resource = resource;
        this.isCacheable = isCacheable;
    }

    @Override
    public final Z get() {
        return resource.get();
    }

    @Override
    public final int getSize() {
        return resource.getSize();
    }

    @Override
    public final void recycle() {
        // After two acquires and one release the count is 1, so this throws.
        if (acquired > 0) {
            throw new IllegalStateException("Cannot recycle a resource while it is still acquired");
        }
        resource.recycle();
    }

    final void acquire() {
        ImageLoadUtil.assertMainThread();
        ++acquired;
    }

    final void release() {
        ImageLoadUtil.assertMainThread();
        // A release without a matching acquire throws instead of letting the count go negative.
        if (acquired <= 0) {
            throw new IllegalStateException("Cannot release a recycled or not yet acquired resource");
        }
        --acquired;
    }
}

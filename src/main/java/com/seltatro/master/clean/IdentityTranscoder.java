/*
 * Transcoder that passes its input through unchanged. One shared instance, fetched through get,
 * covers every type.
 */
package com.seltatro.master.clean;

public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @Override
    public final Resource<Z> transform(Resource<Z> toTransform) {
        return toTransform;
    }

    @Override
    public final String getId() {
        // A constant id, the same for every type.
        return "";
    }

    /**
     * One shared instance serves every Z; the unchecked cast holds because transform returns its
     * input untouched.
     */
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) INSTANCE;
    }
}

package com.seltatro.master.clean;

public final class IdentityTransformation<Z> implements KeySignature<Z, Z> {
    private static final IdentityTransformation<?> INSTANCE = new IdentityTransformation<>();

    @Override
    public final Resource<Z> transform(Resource<Z> toTransform) {
        return toTransform;
    }

    @Override
    public final String getId() {
        return "";
    }

    /**
     * One shared instance serves every Z; the unchecked cast holds because transform returns its
     * input untouched.
     */
    public static <Z> KeySignature<Z, Z> get() {
        return (KeySignature<Z, Z>) INSTANCE;
    }
}

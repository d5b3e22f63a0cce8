/*
 * Pairs a Host, which carries the context, registry, options, loader and cache, with a target
 * object. targetClass is read from the target at construction and is null for a null target.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * A load request in the making: what loads the model, and the model it loads.
 */
final class InvocationOwner {
    final Host host;
    final Object target;
    final Class targetClass;

    InvocationOwner(Host host, Object target) {
        this.host = host;
        this.target = target;
        // Computed once here, so readers don't repeat the null check.
        this.targetClass = target != null ? target.getClass() : null;
    }

    /** What a request is loaded with. */
    static final class Host {
        final Context context;
        final Object registry;
        final Object options;
        final Object loader;
        final Object cache;

        Host(Context context, Object registry, Object options, Object loader, Object cache) {
            this.context = context;
            this.registry = registry;
            this.options = options;
            this.loader = loader;
            this.cache = cache;
        }
    }
}

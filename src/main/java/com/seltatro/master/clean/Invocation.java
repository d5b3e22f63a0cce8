/*
 * Bundles everything one load needs: the model and its class, the data class to load it as, the
 * loader class, and the registry, options, loader and cache it runs with. All of these are final;
 * only target can change, through setTarget, once the object exists.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * A request for a model of one class, loaded as data of another class, built by
 * {@link InvocationFactory}.
 */
final class Invocation<T> {
    final Context context;
    final Object registry;
    final Class loaderClass;
    final Object model;
    final Class modelClass;
    final Class dataClass;
    final Object options;
    final Object loader;
    final Object cache;
    private Object target;

    Invocation(Context context, Object registry, Class loaderClass, Object model, Class modelClass,
            Class dataClass, Object options, Object loader, Object cache) {
        this.context = context;
        this.registry = registry;
        this.loaderClass = loaderClass;
        this.model = model;
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.options = options;
        this.loader = loader;
        this.cache = cache;
    }

    final void setTarget(Object target) {
        this.target = target;
    }
}

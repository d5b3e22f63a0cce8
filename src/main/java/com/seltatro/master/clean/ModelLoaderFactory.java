/*
 * A loader that wraps others gets them from the registry passed to build.
 */
package com.seltatro.master.clean;

import android.content.Context;

/**
 * Builds a model loader, taking any loaders it wraps from the given factories.
 */
public interface ModelLoaderFactory<T, Y> {
    ModelLoader<T, Y> build(Context context, ModelLoaderRegistry factories);
}

package com.seltatro.master.clean;

/**
 * Hands out the registered model loader for a model class and a data class.
 */
public interface ModelLoaderRegistry {
    <T, Y> ModelLoader<T, Y> getLoader(Class<T> modelClass, Class<Y> dataClass);
}

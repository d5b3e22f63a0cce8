package com.seltatro.master.clean;

/**
 * Callback that inherits {@link LoadCallback} and also receives a
 * {@link EngineRunnable}.
 */
interface EngineRunnableManager extends LoadCallback {
    void dispatch(EngineRunnable task);
}

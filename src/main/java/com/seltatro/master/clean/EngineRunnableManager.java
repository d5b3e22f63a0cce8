/*
 * EngineJob implements dispatch by submitting the task to its disk executor.
 */
package com.seltatro.master.clean;

/**
 * Callback that inherits {@link LoadCallback} and also receives an
 * {@link EngineRunnable}.
 */
interface EngineRunnableManager extends LoadCallback {
    void dispatch(EngineRunnable task);
}

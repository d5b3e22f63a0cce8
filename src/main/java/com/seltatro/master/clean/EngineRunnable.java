/*
 * EngineJob calls cancel when its last pending callback is removed.
 */
package com.seltatro.master.clean;

/**
 * The background work of one job; cancel stops it before or while it runs.
 */
interface EngineRunnable extends Runnable {
    void cancel();
}

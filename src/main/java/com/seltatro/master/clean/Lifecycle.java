/*
 * Registration only: the interface has no way to remove a listener.
 */
package com.seltatro.master.clean;

/**
 * Passes start, stop and destroy on to the listeners added here; a new listener is told the
 * current state at once.
 */
interface Lifecycle {
    void addListener(LifecycleListener listener);
}

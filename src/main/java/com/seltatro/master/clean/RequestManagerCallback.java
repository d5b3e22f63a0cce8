/*
 * Implementors get no memory level, only the call itself.
 */
package com.seltatro.master.clean;

/**
 * Told when the system runs low on memory.
 */
public interface RequestManagerCallback {
    void onLowMemory();
}

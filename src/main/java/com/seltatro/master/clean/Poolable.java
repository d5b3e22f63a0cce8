/*
 * Call release only when done, since the pool may hand the key out again.
 */
package com.seltatro.master.clean;

/**
 * A pooled key that goes back to its pool once it is no longer used.
 */
interface Poolable {
    void release();
}

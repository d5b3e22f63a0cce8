/*
 * Holds a single LockedCounter, made with a byte argument when this class is first initialized.
 */
package com.seltatro.master.clean;

final class LockedCounterHolder {
    /**
     * Assigned once, in the static initializer when the class is first initialized. Class
     * initialization runs only once per class loader.
     */
    static LockedCounter INSTANCE;

    LockedCounterHolder() {}

    static {
        INSTANCE = new LockedCounter((byte) 0);
    }
}

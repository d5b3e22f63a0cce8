package com.seltatro.master.clean;

final class SharedHolder {
    /**
     * Assigned once, in the static initializer when the class is first initialized. Class
     * initialization runs only once per class loader.
     */
    static LockedCounter sharedInstance;

    SharedHolder() {}

    static {
        sharedInstance = new LockedCounter((byte) 0);
    }
}

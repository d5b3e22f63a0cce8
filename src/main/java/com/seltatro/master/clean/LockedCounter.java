/*
 * Pairs an integer count with a reentrant lock; this class itself guards neither.
 */
package com.seltatro.master.clean;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

final class LockedCounter {

    final Lock lock = new ReentrantLock();
    int count;

    private LockedCounter() {
    }

    LockedCounter(byte b) {
        this();
    }
}

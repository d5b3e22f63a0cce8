/*
 * Asks a live thread to stop by interrupting it; the thread stops only if its own code reacts to
 * the interrupt.
 */
package com.seltatro.master.clean;

/**
 * 线程停止工具
 */
public final class ThreadUtils {

    /**
     * Interrupts a thread that is still running; null is ignored.
     */
    public static void stopThread(Thread thread) {
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
        }
    }

    private ThreadUtils() {
    }
}

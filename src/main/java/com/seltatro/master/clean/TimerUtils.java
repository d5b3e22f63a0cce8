/*
 * Shuts down a Timer so no more tasks run on it.
 */
package com.seltatro.master.clean;

import java.util.Timer;

/**
 * 定时器取消工具
 */
public final class TimerUtils {

    /**
     * Cancels the timer and drops its cancelled tasks; null is ignored.
     */
    public static void cancel(Timer timer) {
        if (timer != null) {
            timer.cancel();
            // Purge after cancel clears the cancelled tasks out of the timer's queue.
            timer.purge();
        }
    }

    private TimerUtils() {
    }
}

/*
 * Lets the priority pool choose how to handle a failed task; LOG logs the throwable with its stack
 * trace at error level.
 */
package com.seltatro.master.clean;

import android.util.Log;

/**
 * What the priority pool does with a task's failure; LOG writes it to the log.
 */
interface ErrorReporter {
    ErrorReporter LOG = new ErrorReporter() {
        @Override
        public void report(Throwable t) {
            Log.e("PriorityThreadPool", "Request threw uncaught throwable", t);
        }
    };

    void report(Throwable t);
}

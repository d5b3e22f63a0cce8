/*
 * One class serves two handlers, chosen by the constructor: the no-argument form recycles
 * resources, and the byte form hands engine job results and failures back to EngineJob. Any other
 * code returns false, so the Handler's own handleMessage may still run.
 */
package com.seltatro.master.clean;

import android.os.Handler;
import android.os.Message;

/**
 * Main-thread messages of the loading code. A job's handler (made with the byte) delivers message
 * 1, a result, and message 2, a failure, to the job in msg.obj; the recycler's handler recycles the
 * resource of message 1.
 */
final class MainThreadCallback implements Handler.Callback {
    /**
     * Fixed at construction; it decides which set of messages is handled.
     */
    private final boolean forJobs;

    MainThreadCallback() {
        this.forJobs = false;
    }

    MainThreadCallback(byte unused) {
        this.forJobs = true;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (forJobs) {
            if (msg.what == 1) {
                EngineJob.handleResultOnMainThread((EngineJob) msg.obj);
                return true;
            } else if (msg.what == 2) {
                EngineJob.handleExceptionOnMainThread((EngineJob) msg.obj);
                return true;
            }
        } else if (msg.what == 1) {
            ((Resource<?>) msg.obj).recycle();
            return true;
        }
        return false;
    }
}

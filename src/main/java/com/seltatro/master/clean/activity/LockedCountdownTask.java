/*
 * Timer task that polls the lock's remaining seconds and reports them to the locked activity's
 * handler. Message 1 carries the seconds left in arg1. Message 2 signals the end, after which the
 * task cancels the activity's countdown timer so it stops repeating.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.TimerUtils;

import java.util.TimerTask;

final class LockedCountdownTask extends TimerTask {
    final LockedActivity activity;

    LockedCountdownTask(LockedActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // The value is read fresh from LockedActivity on each run; this task keeps no counter of
        // its own.
        int remaining = LockedActivity.remainingLockSeconds();
        // -1 and 0 both post message 2 and stop the timer; a positive value posts message 1 with
        // it in arg1. Other negatives post nothing.
        if (remaining == -1) {
            this.activity.handler.sendEmptyMessage(2);
            TimerUtils.cancel(this.activity.countdownTimer);
        } else if (remaining > 0) {
            // Message.obtain reuses a pooled message instead of allocating a new one on each tick.
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.arg1 = remaining;
            this.activity.handler.sendMessage(obtain);
        } else if (remaining == 0) {
            this.activity.handler.sendEmptyMessage(2);
            TimerUtils.cancel(this.activity.countdownTimer);
        }
    }
}

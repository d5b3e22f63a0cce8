/*
 * Timer task that reads the remaining lock seconds from SelfGestureUnlockActivity on each run and
 * forwards them to the activity's handler. Once the lock has run out, it cancels the activity's
 * countdownTimer.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.TimerUtils;

import java.util.TimerTask;

final class SelfGestureUnlockCountdownTask extends TimerTask {
    final SelfGestureUnlockActivity activity;

    SelfGestureUnlockCountdownTask(SelfGestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // -1 and 0 both end the countdown: message 2 is sent and the timer cancelled. Positive
        // values post message 1 with the seconds in arg1. Other negatives do nothing.
        int remaining = SelfGestureUnlockActivity.remainingLockSeconds();
        if (remaining == -1) {
            activity.handler.sendEmptyMessage(2);
            TimerUtils.cancel(activity.countdownTimer);
        } else if (remaining > 0) {
            // The handler gets the seconds left in arg1, for example 30 when remainingLockSeconds
            // returns 30.
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = remaining;
            activity.handler.sendMessage(message);
        } else if (remaining == 0) {
            activity.handler.sendEmptyMessage(2);
            TimerUtils.cancel(activity.countdownTimer);
        }
    }
}

/*
 * Runs on a Timer and steps the similar-photo scan one item per tick. While the activity's stop
 * flag is clear, each tick checks the elapsed time, then asks the scanner for the next item and
 * posts it as what 1. Once time runs out, it posts what 2 to open the detail screen and cancels
 * the timer.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.TimerUtils;

import java.util.TimerTask;

final class PictureManagerTimerTask extends TimerTask {
    final PictureManagerActivity activity;
    final long startTime;
    final long timeout;
    final long processTimeout;

    PictureManagerTimerTask(PictureManagerActivity activity,
                            long startTime, long timeout, long processTimeout) {
        this.activity = activity;
        this.startTime = startTime;
        this.timeout = timeout;
        this.processTimeout = processTimeout;
    }

    @Override
    public final void run() {
        try {
            if (!activity.stopFlag.get()) {
                // Elapsed time counts from the startTime given at creation, not from the first
                // tick.
                long duration = System.currentTimeMillis() - startTime;

                if (duration > timeout) {
                    activity.handler.sendEmptyMessage(2);
                    TimerUtils.cancel(activity.timer);
                    return;
                }

                // With no path groups the shorter processTimeout applies, so with 5000 and 20000
                // ms an empty group list ends at the first tick after 5 s.
                if (CollectionUtils.isEmpty(activity.pathGroups) && duration > processTimeout) {
                    activity.handler.sendEmptyMessage(2);
                    TimerUtils.cancel(activity.timer);
                    return;
                }

                PhotoItem item = activity.similarScanner.scanNextDay(activity.prefs, activity.pathGroups);
                // A null item sends nothing, and the next tick tries again.
                if (item != null) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = item;
                    activity.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            // Errors, including a null stop flag, are printed and end only this tick, so the timer
            // keeps running.
            e.printStackTrace();
        }
    }
}

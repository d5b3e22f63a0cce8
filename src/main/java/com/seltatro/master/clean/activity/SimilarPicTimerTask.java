/*
 * Timer task for SimilarPicActivity that, on each run, asks the similar scanner for the next photo
 * item from the shared map and sends it to the activity's handler as message 1. An empty map
 * instead cancels the activity's timer, which stops further runs.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.TimerUtils;

import java.util.TimerTask;
import java.util.TreeMap;

final class SimilarPicTimerTask extends TimerTask {
    final SimilarPicActivity activity;
    final TreeMap map;

    SimilarPicTimerTask(SimilarPicActivity activity, TreeMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public final void run() {
        try {
            if (CollectionUtils.isEmpty(map)) {
                TimerUtils.cancel(activity.timer);
                return;
            }
            // When the scanner returns null, this run sends no message and the timer keeps firing.
            PhotoItem item = activity.similarScanner.scanNextDay(activity.prefs, map);
            if (item != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = item;
                activity.handler.sendMessage(message);
            }
        } catch (Exception e) {
            // Exceptions are logged here so they do not escape and end the Timer thread.
            e.printStackTrace();
        }
    }
}

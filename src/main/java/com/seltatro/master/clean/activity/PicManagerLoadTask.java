/*
 * Timer task that advances the similar-photo scan one step per run off the main thread and reports
 * through the activity's handler: message 2 when the path map is empty, otherwise message 1 with
 * the PhotoItem from scanNextDay, or nothing when that result is null.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.PhotoItem;

import java.util.TimerTask;
import java.util.TreeMap;

final class PicManagerLoadTask extends TimerTask {
    final TreeMap paths;
    final PicManagerDetailActivity activity;

    PicManagerLoadTask(PicManagerDetailActivity activity, TreeMap paths) {
        this.activity = activity;
        this.paths = paths;
    }

    @Override
    public final void run() {
        try {
            if (CollectionUtils.isEmpty(this.paths)) {
                this.activity.handler.sendEmptyMessage(2);
            } else {
                PhotoItem item = activity.similarScanner.scanNextDay(activity.prefs, this.paths);
                if (item != null) {
                    // Message.obtain takes a message from the shared pool instead of allocating a
                    // new one each run.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = item;
                    activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            // Exceptions are caught because one escaping run() would end the java.util.Timer
            // thread and stop every later run.
            e.printStackTrace();
        }
    }
}

/*
 * Runnable for the activity's kill thread. It takes the checked apps off the front of the list one
 * by one, sends each to uiHandler as message what 2, and sleeps between them. When the list is
 * empty it sends what 3 and stops; it also stops early once activity.destroyed is set.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CollectionUtils;

import java.util.List;

// Hands the checked apps to the screen one at a time, to be stopped.
final class BatterySaverKillTask implements Runnable {

    final BatterySaverActivity activity;

    /**
     * This is the caller's list itself, and this task empties it.
     */
    final List<AppRecord> list;

    BatterySaverKillTask(BatterySaverActivity activity,
            List<AppRecord> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        try {
            // The interrupt flag is checked only once, before the loop.
            if (!activity.killThread.isInterrupted()) {
                while (!activity.destroyed.get()) {
                    // Items are removed from the shared list passed in; what 3 is sent only when
                    // it runs empty.
                    if (CollectionUtils.isEmpty(list)) {
                        activity.uiHandler.sendEmptyMessage(3);
                        break;
                    }
                    AppRecord appInfo = list.remove(0);
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = appInfo;

                    // 间隔逐渐缩短，最短 30 毫秒
                    int interval = 100 - activity.killStep * 30;
                    // Trace: killStep 0, 1, 2 and 3 give pauses of 100, 70, 40 and 10 ms. From
                    // step 4 the result is zero or below, so 30 ms is used.
                    if (interval <= 0) {
                        interval = 30;
                    }

                    // The step counter is raised after the pause has been computed from it.
                    activity.killStep++;
                    activity.uiHandler.sendMessage(msg);
                    // Interrupting the thread during sleep throws InterruptedException, which the
                    // catch below turns into the end of the loop.
                    Thread.sleep(interval);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

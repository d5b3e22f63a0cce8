/*
 * Runs the cleanup of the scanning result groups in order: each group goes to
 * ScanningResultNewActivity.cleanGroup, its size is sent to the activity's handler as message 1,
 * and message 2 is sent once after the last group. The handler is the only channel back to the
 * activity. Each step sleeps a second, so whatever thread runs this is blocked for the whole loop.
 * Message 2 is also sent when the list is empty or a step throws anything other than an interrupt.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.ScanResultGroup;
import com.seltatro.master.clean.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks a copy of the groups one per second, sending message 1 with each group's size, then
 * message 2.
 */
final class ScanningResultNewCleanupTask implements Runnable {
    final ScanningResultNewActivity activity;

    ScanningResultNewCleanupTask(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            if (!CollectionUtils.isEmpty(activity.groups)) {
                // Copy taken so the indices read below are not shifted by changes to groups.
                List<ScanResultGroup> list = new ArrayList<>(activity.groups);
                // The loop runs i from 0 to size - 1, so with three groups it visits indices 0, 1
                // and 2.
                int size = activity.groups.size();
                int i = 0;
                while (i <= size - 1) {
                    ScanResultGroup group = list.get(i);
                    i++;
                    // Size is read before the group is handed to the activity.
                    long groupSize = group.getSize();
                    ScanningResultNewActivity.cleanGroup(activity, group);
                    Message message = Message.obtain();
                    message.what = 1;
                    // The handler receives the size as a boxed Long in obj.
                    message.obj = groupSize;
                    // Three groups take about three seconds before message 2 follows.
                    Thread.sleep(1000L);
                    activity.handler.sendMessage(message);
                }
                // Message 2 is queued 100 ms after the last group's message 1 has been sent.
                activity.handler.sendEmptyMessageDelayed(2, 100L);
                return;
            }
            // A null or empty group list skips the loop, so an empty result still gets message 2.
            activity.handler.sendEmptyMessageDelayed(2, 100L);
        } catch (Exception e) {
            e.printStackTrace();
            // An interrupt ends the run without message 2; any other failure still sends it.
            if (!(e instanceof InterruptedException)) {
                activity.handler.sendEmptyMessageDelayed(2, 100L);
            }
        }
    }
}

/*
 * Background runnable that steps the boost detail count down through the activity's handler and
 * closes with message 2.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

final class PBDetailAppCountdownTask implements Runnable {
    final PBDetailActivity activity;

    PBDetailAppCountdownTask(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Counts displayedTotal down by one every 30 ms, posting each value before it drops, then
        // sends what 2. With zero, what 2 goes out at once.
        if (activity.displayedTotal == 0) {
            activity.handler.sendEmptyMessage(2);
            return;
        }

        try {
            // For example, a displayedTotal of 3 posts 3, 2 and 1 about 30 ms apart, then what 2,
            // taking roughly 90 ms.
            while (activity.displayedTotal != 0) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = activity.displayedTotal;
                activity.handler.sendMessage(msg);
                activity.displayedTotal--;
                Thread.sleep(30);
            }
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            // An interrupt during sleep ends up here, so what 2 is not sent.
            e.printStackTrace();
        }
    }
}

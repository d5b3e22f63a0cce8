/*
 * Background runnable that counts the boost detail size down in steps sized by
 * CleanUtils.countdownStep. Each new value goes out as message 1, and message 2 ends the run.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CleanUtils;

final class PBDetailSizeCountdownTask implements Runnable {
    final PBDetailActivity activity;

    PBDetailSizeCountdownTask(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A zero or negative total skips straight to what 2.
        if (activity.displayedTotal <= 0) {
            activity.handler.sendEmptyMessage(2);
            return;
        }

        // Subtracts the unit from countdownStep every 30 ms, posting the new value, and stops once
        // less than one unit remains. what 2 is sent even after a failure.
        long unit = CleanUtils.countdownStep(activity.displayedTotal);
        try {
            // For example, a total of 100 with a unit of 30 posts 70, 40 and 10, then stops with
            // 10 left.
            while (activity.displayedTotal >= unit) {
                activity.displayedTotal -= unit;
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = activity.displayedTotal;
                activity.handler.sendMessage(msg);
                Thread.sleep(30);
            }
            activity.handler.sendEmptyMessage(2);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}

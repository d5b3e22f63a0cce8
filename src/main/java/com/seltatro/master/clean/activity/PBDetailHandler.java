/*
 * Runs the activity's closing sequence as a chain of handler messages: what 2 resets progress to
 * zero and queues what 3 after 500 ms, what 3 releases the ad task and queues what 4 after 30 ms,
 * and what 4 shows the boost result for totalSize.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

final class PBDetailHandler implements Handler.Callback {

    private final PBDetailActivity activity;

    PBDetailHandler(PBDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            long savedSize  = ((Long) msg.obj).longValue();
            // Sizes of 1 or less are shown as 0, so a size of 1 becomes 0 while a size of 2 is
            // kept.
            if (savedSize <= 1) {
                savedSize  = 0L;
            }
            PBDetailActivity.updateProgress(activity, savedSize);
            return false;
        case 2:
            PBDetailActivity.updateProgress(activity, 0L);
            activity.handler.sendEmptyMessageDelayed(3, 500L);
            return false;
        case 3:
            PBDetailActivity.releaseAdTask(activity);
            activity.handler.sendEmptyMessageDelayed(4, 30L);
            return false;
        case 4:
            PBDetailActivity.showBoostResult(activity, activity.totalSize);
        default:
            return false;
        }
    }
}

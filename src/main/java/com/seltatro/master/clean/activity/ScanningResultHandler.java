/*
 * Message callback for ScanningResultActivity's cleanup. Code 1 reports the size of one cleaned
 * item, lowers the animated total, and drops the first group from the list. Code 2 ends the run by
 * starting CompletedActivity with the total, used and left sizes, and then closes the result
 * screen.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;

final class ScanningResultHandler implements Handler.Callback {
    final ScanningResultActivity activity;

    ScanningResultHandler(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // obj must be a Long, because unboxing a null throws.
            case 1: {
                long itemSize = (Long) message.obj;
                // Each finished item lowers the remaining size, e.g. 500 - 120 = 380.
                activity.animatedTotal -= itemSize;
                // updateSize shows the lowered total, so the figure counts down as items finish.
                ScanningResultActivity.updateSize(activity, activity.animatedTotal);
                if (!CollectionUtils.isEmpty(activity.groupList) && activity.adapter != null) {
                    // Drops the head of the list, so items are expected to finish in list order.
                    activity.groupList.remove(0);
                    // The adapter gets the shortened list, so the removed group disappears from
                    // the view.
                    activity.adapter.setGroups(activity.groupList);
                }
                break;
            }
            case 2: {
                // Shows 0 no matter what animatedTotal holds.
                ScanningResultActivity.updateSize(activity, 0L);
                Intent intent = new Intent(activity, CompletedActivity.class);
                // Only the garbage, ad and apk sizes are summed here.
                long usedSize = activity.garbageSize + activity.adSize + activity.apkSize;
                // E.g. total 1000, garbage 200, ad 100, apk 50 gives used 350 and left 650;
                // left goes negative if used is larger than total.
                long leftSize = activity.totalSize - usedSize;
                intent.putExtra(AppConfig.EXTRA_TOTAL_SIZE, activity.totalSize);
                intent.putExtra(AppConfig.EXTRA_USED_SIZE, usedSize);
                intent.putExtra(AppConfig.EXTRA_LEFT_SIZE, leftSize);
                activity.startActivity(intent);
                // Calling finish after startActivity makes the completed screen replace this one.
                activity.finish();
                break;
            }
        }
        return false;
    }
}

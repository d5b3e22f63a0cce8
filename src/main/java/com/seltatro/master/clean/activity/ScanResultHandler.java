package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.CollectionUtils;

final class ScanResultHandler implements Handler.Callback {
    final ScanningResultActivity activity;

    ScanResultHandler(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            // obj must be a Long, because unboxing a null throws.
            case 1: {
                long itemSize = (Long) message.obj;
                // Each finished item lowers the remaining size, e.g. 500 - 120 = 380.
                activity.remainingSize -= itemSize;
                ScanningResultActivity.showRemainingSize(activity, activity.remainingSize);
                if (!CollectionUtils.isEmpty(activity.pendingItems) && activity.adapter != null) {
                    // Drops the head of the list, so items are expected to finish in list order.
                    activity.pendingItems.remove(0);
                    activity.adapter.setItems(activity.pendingItems);
                }
                break;
            }
            case 2: {
                // Shows 0 no matter what remainingSize holds.
                ScanningResultActivity.showRemainingSize(activity, 0L);
                Intent intent = new Intent(activity, CompletedActivity.class);
                long usedSize = activity.cacheSize + activity.photoSize + activity.residualSize;
                // E.g. total 1000, cache 200, photo 100, residual 50 gives used 350 and left 650;
                // left goes negative if used is larger than total.
                long leftSize = activity.totalSize - usedSize;
                intent.putExtra(AppConfig.EXTRA_TOTAL_SIZE, activity.totalSize);
                intent.putExtra(AppConfig.EXTRA_USED_SIZE, usedSize);
                intent.putExtra(AppConfig.EXTRA_LEFT_SIZE, leftSize);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
        return false;
    }
}

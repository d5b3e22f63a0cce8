/*
 * Receives the results that PicManagerLoadTask posts, on the handler's thread: message 1 carries a
 * PhotoItem group, which is added once and triggers a recount of photos across all groups for the
 * on-screen total, and message 2 cancels the scan timer once no paths remain.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.PhotoItem;
import com.seltatro.master.clean.TimerUtils;

final class PicManagerDetailHandlerCallback implements Handler.Callback {
    final PicManagerDetailActivity activity;

    PicManagerDetailHandlerCallback(PicManagerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        int fileCount;
        switch (msg.what) {
            case 1:
                PhotoItem item = (PhotoItem) msg.obj;
                // A group already in the list is skipped, so a repeat delivery does not inflate
                // the count.
                if (!activity.groups.contains(item)) {
                    activity.groups.add(item);
                    fileCount = activity.similarScanner.countPhotos(activity.groups);
                    activity.simiView.setText(String.valueOf(fileCount));
                }
                break;
            case 2:
                TimerUtils.cancel(activity.timer);
                break;
            default:
                break;
        }
        return false;
    }
}

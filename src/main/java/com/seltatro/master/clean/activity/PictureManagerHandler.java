/*
 * Applies the picture scan's messages on the handler's thread. The what 1 message adds a found
 * photo item to activity.items, what 2 and what 0 both open the detail screen with the path groups
 * and items, and what 9 and 10 set or clear the stop flag that the scan's timer task checks before
 * each step.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.PhotoItem;

final class PictureManagerHandler implements Handler.Callback {
    final PictureManagerActivity activity;

    PictureManagerHandler(PictureManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                PhotoItem item = (PhotoItem) msg.obj;
                // Duplicates are found with contains, so an item equal to one already listed is
                // skipped.
                if (!activity.items.contains(item)) {
                    activity.items.add(item);
                }
                break;

            case 2:
                PicManagerDetailActivity.start(activity, activity.pathGroups, activity.items);
                break;

            case 9:
                // When the flag has not been created yet, the message has no effect.
                if (activity.stopFlag != null) {
                    activity.stopFlag.set(true);
                }
                break;

            case 10:
                if (activity.stopFlag != null) {
                    activity.stopFlag.set(false);
                }
                break;

            case 0:
                PicManagerDetailActivity.start(activity, activity.pathGroups, activity.items);
                break;
        }
        return false;
    }
}

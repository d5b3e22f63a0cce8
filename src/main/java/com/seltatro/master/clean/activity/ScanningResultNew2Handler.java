/*
 * Drives the clean-up animation sequence of the second scan-result screen through delayed
 * messages. Message 7 subtracts a cleaned group's size and schedules message 8 after one second,
 * which cleans the next group. Message 9 ends the animation, hides the list, zeroes the total and
 * schedules message 3 after 390 ms. Message 3 starts the ad loader and schedules message 4, which
 * shows the final sizes. The activity's uiHandler is created in case 3 if it is missing. Cases 7
 * and 9 schedule only when it already exists.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AnimationStopper;
import com.seltatro.master.clean.ViewUtils;

final class ScanningResultNew2Handler implements Handler.Callback {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2Handler(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message message) {
        long remainingSize;
        switch (message.what) {
            // Message 3 hands over to the ad loader; message 4 follows 30 ms later with the sizes.
            case 3:
                ScanningResultNew2Activity.launchAdLoader(activity);
                if (activity.uiHandler == null) {
                    // The new handler uses this callback, so its delayed messages come back into
                    // this switch.
                    activity.uiHandler = new Handler(this);
                }
                activity.uiHandler.sendEmptyMessageDelayed(4, 30);
                break;
            case 4:
                // For example, with a total of 800, garbage of 300, ads of 100 and invalid APKs of
                // 100, the cleaned size is 500 and the remaining size is 300.
                long cleanedSize = activity.garbageSize + activity.adGrabSize + activity.invalidApkSize;
                remainingSize = activity.totalSize - cleanedSize;
                ScanningResultNew2Activity.showCleanResult(activity, activity.totalSize, cleanedSize, remainingSize);
                break;
            // Message 7 subtracts a Long size, then cleans the next group one second later via
            // message 8.
            case 7:
                // message.obj must be a Long, because unboxing a null or another type here throws.
                long size = (Long) message.obj;
                activity.totalJunkSize -= size;
                ScanningResultNew2Activity.updateTotalSize(activity, activity.totalJunkSize);
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(8, 1000);
                }
                break;
            case 8:
                ScanningResultNew2Activity.cleanNextGroup(activity);
                break;
            case 9:
                AnimationStopper.cancelAnimation(activity.removeAnimation);
                // Clearing the cleaning flag before the list is hidden and the total is zeroed
                // marks the run as finished.
                activity.cleaning = false;
                ViewUtils.hide(activity.resultListView);
                ScanningResultNew2Activity.updateTotalSize(activity, 0);
                if (activity.uiHandler != null) {
                    activity.uiHandler.sendEmptyMessageDelayed(3, 390);
                }
                break;
        }
        return false;
    }
}

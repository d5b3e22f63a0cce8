/*
 * Restores a list of private photos one at a time and reports to the activity's handler as it
 * goes. Each non-null photo goes to privatePhotoStore.addRecord, and the boolean outcome is posted
 * as what 3. When the working copy runs out, the task sets recoverStopped and posts what 4. The
 * shared recoverStopped flag is read before each photo, so a stop set by the activity takes effect
 * only after the current one-second pause ends.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.photo.model.PrivatePhotoBean;

import java.util.ArrayList;
import java.util.List;

// 恢复加密任务
final class PPResVerRecoverRunnable implements Runnable {

    /**
     * Supplies the store, the handler and the recoverStopped flag that this task shares with the
     * activity.
     */
    final PPResVerActivity activity;

    /**
     * Held as passed in; only the copy made in run is consumed.
     */
    final List<PrivatePhotoBean> list;

    PPResVerRecoverRunnable(PPResVerActivity activity,
            List<PrivatePhotoBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void run() {
        try {
            if (!CollectionUtils.isEmpty(list)) {
                // Photos are removed from a copy, so the caller's list stays unchanged.
                List<PrivatePhotoBean> copy = new ArrayList<PrivatePhotoBean>(list);
                // The loop ends when recoverStopped is set, either here or by the activity.
                while (!activity.recoverStopped.get()) {
                    if (CollectionUtils.isEmpty(copy)) {
                        activity.recoverStopped.set(true);
                        // What 4 is sent once, when every photo has been taken.
                        activity.handler.sendEmptyMessage(4);
                        break;
                    }
                    // remove(0) takes photos in list order. A list of three gives three what 3
                    // messages, then what 4 on the fourth pass, when the copy is empty.
                    PrivatePhotoBean photo = copy.remove(0);
                    // Null entries are skipped with no message and no pause, so count can end
                    // below the list size.
                    if (photo != null) {
                        // The result is boxed into the message so the handler can tell success
                        // from failure for each photo.
                        boolean saved = activity.privatePhotoStore.addRecord(photo);
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = Boolean.valueOf(saved);
                        activity.handler.sendMessage(msg);
                        // A one-second pause between saves paces the progress updates.
                        Thread.sleep(1000L);
                    }
                }
            } else {
                // A null or empty list reports completion at once; recoverStopped is then set by
                // the handler.
                activity.handler.sendEmptyMessage(4);
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during the pause, ends the task without
            // sending what 4.
            e.printStackTrace();
        }

    }

}

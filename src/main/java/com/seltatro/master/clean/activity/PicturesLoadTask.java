/*
 * Loads screenshots or photos once on a timer thread and hands the list to the activity's handler
 * as what 1.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.CleanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

final class PicturesLoadTask extends TimerTask {
    final PicturesShowNew2Activity activity;
    final int mode;

    PicturesLoadTask(PicturesShowNew2Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            List<CleanItem> result = null;

            // Mode 1 queries screenshots and mode 2 photos; any other mode still posts a message,
            // with a null list.
            if (mode == 1) {
                result = activity.photoLoader.queryScreenshots(activity);
            } else if (mode == 2) {
                result = activity.photoLoader.queryPhotos(activity);
            }

            Message msg = Message.obtain();
            msg.what = 1;
            // The cast needs the loader to return an ArrayList. Any other List type throws a
            // ClassCastException, which the catch prints, and then no message is sent.
            msg.obj = result == null ? null : (ArrayList<CleanItem>) result;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

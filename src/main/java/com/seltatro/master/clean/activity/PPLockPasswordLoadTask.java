/*
 * Timer task that loads the stored private-photo password off the main thread and delivers it to
 * the lock activity's handler, to be used on the handler's thread.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import java.util.TimerTask;

final class PPLockPasswordLoadTask extends TimerTask {
    final PPLockActivity activity;

    PPLockPasswordLoadTask(PPLockActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads on the timer thread and passes the text to the handler as what=1. If reading fails,
     * nothing is sent.
     */
    @Override
    public final void run() {
        try {
            // Whatever getPassword returns is sent unchanged.
            String data = activity.privatePhotoStore.getPassword();
            Message message = Message.obtain();
            message.what = 1;
            message.obj = data;
            activity.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Timer task that reads the stored private photo password and delivers it to the handler of
 * PriPhotoVerActivity. The store is read away from the main thread, and the result reaches the
 * handler's thread as a message.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import java.util.TimerTask;

final class PriPhotoVerPasswordLoadTask extends TimerTask {
    final PriPhotoVerActivity activity;

    PriPhotoVerPasswordLoadTask(PriPhotoVerActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the stored password on the Timer thread and hands it to the handler as message 1; any
     * failure is only logged.
     */
    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        try {
            String password = this.activity.privatePhotoStore.getPassword();
            // Message.obtain reuses a pooled message instead of allocating a new one.
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = password;
            this.activity.handler.sendMessage(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

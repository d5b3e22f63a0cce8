package com.seltatro.master.clean.activity;

import android.os.Message;

import java.util.TimerTask;

final class PriPhotoVerTask extends TimerTask {
    final PriPhotoVerActivity activity;

    PriPhotoVerTask(PriPhotoVerActivity activity) {
        this.activity = activity;
    }

    /**
     * Fetches a code on the Timer thread and hands it to the handler as message 1; any failure is
     * only logged.
     */
    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        try {
            String code = this.activity.photoDao.getPassword();
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = code;
            this.activity.handler.sendMessage(obtain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

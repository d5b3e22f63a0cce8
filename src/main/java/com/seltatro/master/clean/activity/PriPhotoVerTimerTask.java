package com.seltatro.master.clean.activity;

import java.util.TimerTask;

final class PriPhotoVerTimerTask extends TimerTask {
    final String password;
    final PriPhotoVerActivity activity;

    PriPhotoVerTimerTask(PriPhotoVerActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    /**
     * Runs on the Timer thread. Exceptions are caught, because one escaping would end the Timer
     * thread.
     */
    @Override
    public final void run() {
        try {
            activity.photoDao.writePasswordFile(this.password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Timer task that writes its password to the activity's privatePhotoStore away from the main
 * thread. The password is fixed when the task is built, so each new password needs a new task.
 */
package com.seltatro.master.clean.activity;

import java.util.TimerTask;

final class PriPhotoVerPasswordFileTask extends TimerTask {
    final String password;
    final PriPhotoVerActivity activity;

    PriPhotoVerPasswordFileTask(PriPhotoVerActivity activity, String password) {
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
            activity.privatePhotoStore.writePasswordFile(this.password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

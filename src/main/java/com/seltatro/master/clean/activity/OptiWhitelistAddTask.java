/*
 * Timer task that adds the selected packages to the whitelist through the presenter, off the main
 * thread. It posts the returned list to the activity's handler as message 3.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import java.util.HashSet;
import java.util.List;
import java.util.TimerTask;

final class OptiWhitelistAddTask extends TimerTask {
    final OptiWhitelistActivity activity;
    /**
     * A raw HashSet, passed as given to addToWhitelist; this task neither copies nor changes it.
     */
    final HashSet selected;

    OptiWhitelistAddTask(OptiWhitelistActivity activity, HashSet selected) {
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    public final void run() {
        try {
            // Posts the installed apps among those added under what 3. Unlike the load task, a
            // failure only logs and sends nothing to the handler.
            List data = activity.presenter.addToWhitelist(selected);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = data;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads whitelist data through the activity's presenter on a timer thread and hands the result to
 * the activity's handler. Success sends message 1 carrying the list; any exception sends an empty
 * message 2.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import java.util.List;
import java.util.TimerTask;

final class OptiWhitelistLoadTask extends TimerTask {
    final OptiWhitelistActivity activity;

    OptiWhitelistLoadTask(OptiWhitelistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            List data = activity.presenter.load();
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = data;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(2);
        }
    }
}

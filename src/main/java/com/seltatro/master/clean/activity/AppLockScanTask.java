/*
 * Loads the app record map through AppInfoUtils on the timer's thread, then posts it to the
 * activity's handler as a what-1 message, so the activity receives it on the handler's thread.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.AppInfoUtils;

import java.util.Map;
import java.util.TimerTask;

final class AppLockScanTask extends TimerTask {

    private final AppLockActivity activity;

    AppLockScanTask(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, AppRecord> appInfos = AppInfoUtils.getAppMap(activity);
        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message m = Message.obtain();
        m.what = 1;
        m.obj = appInfos;
        activity.handler.sendMessage(m);
    }
}

/*
 * Runs on a timer thread, finds the running apps keyed by package, and posts their package names
 * to the cooling activity's handler as message 2 after a short random delay.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.ProcessCleaner;

import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

final class CpuCoolingTask extends TimerTask {
    final CpuCoolingActivity activity;

    CpuCoolingTask(CpuCoolingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, AppRecord> runningApps = new ProcessCleaner()
                .findRunningAppsByPackage(activity);
        // An empty result is sent as null rather than an empty set, so the receiver must handle
        // null.
        Set<String> keys = (CollectionUtils.isEmpty(runningApps)) ? null : runningApps.keySet();
        Message message = Message.obtain();
        message.what = 2;
        message.obj = keys;
        // nextInt(2) yields 0 or 1, so the delay is 3600 or 4600 ms.
        int delay = AppConfig.random.nextInt(2) + 3;
        activity.handler.sendMessageDelayed(message, (600 + delay * 1000));
    }
}

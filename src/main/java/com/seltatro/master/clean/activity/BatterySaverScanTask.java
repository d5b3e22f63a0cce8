/*
 * Times the activity cleaner's scan of running apps, then posts the package-to-record map to the
 * activity's UI handler as message 1 after a random delay.
 */
package com.seltatro.master.clean.activity;

import android.os.Message;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.IntentKeys;

import java.util.Map;

final class BatterySaverScanTask implements Runnable {
    final BatterySaverActivity activity;

    BatterySaverScanTask(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            long start = System.currentTimeMillis();
            Map<String, AppRecord> appInfoMap = activity.cleaner.findRunningAppsByPackage(activity);

            long used = System.currentTimeMillis() - start;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = appInfoMap;
            int delay;
            // Slow scans get a short wait and fast ones a longer wait: nextInt(2) is 0 or 1, so a
            // 2500 ms scan waits 0–1 s and a 500 ms scan waits 2–3 s.
            if (used > 2000) {
                delay = IntentKeys.RANDOM.nextInt(2);
            } else {
                delay = 2 + IntentKeys.RANDOM.nextInt(2);
            }

            activity.uiHandler.sendMessageDelayed(message, delay * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

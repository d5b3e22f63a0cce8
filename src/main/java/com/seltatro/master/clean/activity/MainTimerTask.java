/*
 * Timer task for MainActivity that runs on the Timer's own thread: it prepares a BoosterHelper,
 * submits a background task and then shows an ad.
 */
package com.seltatro.master.clean.activity;

import android.content.Context;

import com.seltatro.master.clean.AdHelperImpl;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.BoosterHelper;
import com.seltatro.master.clean.TaskLauncher;

import java.util.TimerTask;

final class MainTimerTask extends TimerTask {
    final MainActivity activity;

    MainTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            new BoosterHelper().prepare(activity);
            final Context context = activity.getApplicationContext();
            // A failed submit is logged here so the ad still shows; the outer catch logs failures
            // from prepare or showAd so no exception escapes to end the Timer thread.
            try {
                TaskLauncher.submit(context, AppConfig.KEY_TASK);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new AdHelperImpl().showAd(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

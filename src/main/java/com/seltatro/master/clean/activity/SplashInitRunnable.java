/*
 * Background initialization on the shared executor: sends a splash statistics event, runs the
 * image cleaner, then posts checkRunnable to the activity's main-thread handler.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.ImageCleaner;
import com.seltatro.master.clean.StatsEventFactory;

final class SplashInitRunnable implements Runnable {
    final SplashActivity activity;

    SplashInitRunnable(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        try {
            StatsEventFactory.createEvent(activity).track(AppConfig.EVENT_SPLASH_INIT).send();
            ImageCleaner cleaner = new ImageCleaner();
            cleaner.clean(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The post sits outside the try, so the splash moves on even when tracking or cleaning
        // throws.
        activity.handler.post(activity.checkRunnable);

    }
}

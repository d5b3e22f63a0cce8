/*
 * Runnable that animates the named property of the splash text from 0 to 1 over 120 ms, keeping
 * the started animator in the activity's animator field.
 */
package com.seltatro.master.clean.activity;

import android.animation.ObjectAnimator;

import com.seltatro.master.clean.AppConfig;

final class SplashFadeRunnable implements Runnable {
    final SplashActivity activity;

    SplashFadeRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animator = ObjectAnimator.ofFloat(activity.splashText, AppConfig.PROPERTY_NAME, 0.0F, 1.0F);
        activity.animator.setDuration(120L);
        activity.animator.start();
    }
}

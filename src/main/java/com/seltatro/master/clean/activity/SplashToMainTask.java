/*
 * Ends the splash screen: it notifies SplashActivity, starts MainActivity, and then finishes the
 * splash so it leaves the back stack.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;

/**
 * Splash界面导航到主界面的任务
 */
final class SplashToMainTask implements Runnable {
    final SplashActivity activity;

    SplashToMainTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SplashActivity.onSplashDone(activity);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}

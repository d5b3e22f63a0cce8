/*
 * On click, logs an app-lock event and then opens a screen. If a gesture is already set it opens
 * the gesture unlock screen; otherwise it opens the app lock screen.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.LockUtils;

final class ScanningResultNew2LockListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2LockListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.with(activity).event(AppConfig.EVENT_APP_LOCK)
                .send();
        if (LockUtils.isGestureSet(activity)) {
            Intent unlockIntent = new Intent(activity,
                    SelfGestureUnlockActivity.class);
            activity.startActivity(unlockIntent);
        } else {
            ActivityNavigator.navigate(activity,
                    AppLockActivity.class);
        }
        // Finish runs in both branches, after the next screen has been started, so the result
        // screen does not stay behind it.
        activity.finish();
    }
}

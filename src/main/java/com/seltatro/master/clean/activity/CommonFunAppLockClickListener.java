/*
 * Handles the app lock entry of the common functions screen. It logs the click, then chooses a
 * screen by whether a gesture is set.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.LockUtils;
import com.seltatro.master.clean.StatsEventFactory;

final class CommonFunAppLockClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunAppLockClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event goes out on every click, before either branch.
        StatsEventFactory.createEvent(activity).load(AppConfig.EVENT_APP_LOCK_CLICK)
                .start();

        // With a gesture set, SelfGestureUnlockActivity opens directly; otherwise AppLockActivity
        // goes through openActivity.
        if (LockUtils.isGestureSet(activity)) {
            // Started with startActivity and no extras, bypassing the openActivity helper that the
            // other branch uses.
            Intent intent = new Intent(activity, SelfGestureUnlockActivity.class);
            activity.startActivity(intent);
        } else {
            CommonFunActivity.openActivity(activity, AppLockActivity.class);
        }
    }
}

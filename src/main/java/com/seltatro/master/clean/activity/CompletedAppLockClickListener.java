/*
 * Leaves the completed screen for app lock. The click is logged as EVENT_COMPLETED_APP_LOCK_CLICK,
 * LockUtils.isGestureSet picks SelfGestureUnlockActivity or AppLockActivity, and the completed
 * screen then finishes.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.LockUtils;

final class CompletedAppLockClickListener implements View.OnClickListener {

    private final CompletedActivity activity;

    CompletedAppLockClickListener(CompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.begin(activity).log(AppConfig.EVENT_COMPLETED_APP_LOCK_CLICK).commit();
        // Goes to gesture unlock when locking is enabled, otherwise to the app lock screen.
        if(LockUtils.isGestureSet(activity)) {
            final Intent mIntent = new Intent(activity, SelfGestureUnlockActivity.class);
            activity.startActivity(mIntent);
        } else {
            // This path uses ActivityNavigator.navigate, where CommonFunAppLockClickListener uses
            // openActivity for the same screen.
            ActivityNavigator.navigate(activity, AppLockActivity.class);
        }
        // Finishes on both paths so this screen does not stay on the back stack.
        activity.finish();
    }
}

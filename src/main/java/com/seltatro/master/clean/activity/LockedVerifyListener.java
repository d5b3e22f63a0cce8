/*
 * Reacts to each gesture check on the lock screen. A success clears the failure count, stores the
 * locked target as unlocked in secure preferences, asks the lock service to refresh and closes the
 * screen. A failure raises a failure count kept in secure preferences. At five failures it blocks
 * input and starts a countdown; before that it shows the tries left. Each branch shows exactly one
 * of the hint, tries-left and lockout views and hides the other two.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.gesture.GestureVerifyListener;
import com.seltatro.master.clean.SecurePrefs;
import com.seltatro.master.clean.StringUtils;
import com.seltatro.master.clean.ViewUtils;
import com.seltatro.master.clean.applock.AppLockService;

final class LockedVerifyListener implements GestureVerifyListener {
    final LockedActivity activity;

    LockedVerifyListener(LockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVerified(boolean success) {
        if (success) {
            ViewUtils.show(activity.hintView);
            ViewUtils.hide(activity.tryTimesLayout);
            ViewUtils.hide(activity.lockoutPanel);
            activity.hintView.setText(activity.unlockSuccessText);
            activity.resetFailedAttempts();
            // Only a non-empty target key is stored as unlocked and refreshes the service; without
            // one the screen still closes.
            if (!StringUtils.isEmpty(activity.targetKey)) {
                SecurePrefs.init(activity);
                SecurePrefs.putBoolean(activity.targetKey,
                        true, new String[0]);
                AppLockService.refresh();
            }
            activity.finish();
        } else {
            // The stored count is read, then this failure is added. -1 counts as no failures yet.
            int failedAttempts = SecurePrefs
                    .getInt(LockedActivity.KEY_FAILED_ATTEMPTS);
            if (failedAttempts == -1) {
                failedAttempts = 0;
            }
            failedAttempts += 1;
            SecurePrefs.putInt(LockedActivity.KEY_FAILED_ATTEMPTS,
                    failedAttempts, new String[0]);
            // At the fifth failure input is disabled, the lock time saved and a countdown starts.
            if (failedAttempts >= 5) {
                activity.gestureLayout.setTouchable(false);
                SecurePrefs.putLong(LockedActivity.KEY_LOCK_TIME,
                        System.currentTimeMillis(), new String[0]);
                ViewUtils.show(activity.lockoutPanel);
                ViewUtils.hide(activity.hintView);
                ViewUtils.hide(activity.tryTimesLayout);
                activity.startCountdown();
            } else {
                ViewUtils.show(activity.tryTimesLayout);
                ViewUtils.hide(activity.hintView);
                ViewUtils.hide(activity.lockoutPanel);
                // Shows the tries left after this failure, e.g. the third failure shows 2 left.
                activity.tryTimesView.setText(String
                        .valueOf(5 - failedAttempts));
            }
            // After every failure the activity is asked to refresh, whether or not the lockout
            // began.
            LockedActivity.postRefresh(activity);
        }
    }
}

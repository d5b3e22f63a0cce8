/*
 * Result listener for the gesture pad on SelfGestureUnlockActivity. A correct gesture shows the
 * success text, clears the failure count and moves to AppLockActivity. A wrong gesture raises a
 * failure count kept in the activity's prefs, then either shows the tries left or, at five, locks
 * the pad and starts the countdown. The count is read from prefs on every call rather than held in
 * this listener.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.gesture.OnGestureResultListener;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.ViewUtils;

/**
 * Handles a gesture check. Success opens app lock; failure counts attempts and disables input once
 * five are stored.
 */
final class SelfGestureUnlockVerifyListener implements OnGestureResultListener {
    final SelfGestureUnlockActivity activity;

    SelfGestureUnlockVerifyListener(SelfGestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }

    @Override
    public final void onGestureResult(boolean result) {
        if (result) {
            // The hint, tries and lockout panels are shown one at a time; every branch shows one
            // of them and hides the other two.
            ViewUtils.show(activity.hintView);
            ViewUtils.hide(activity.tryTimesLayout);
            ViewUtils.hide(activity.lockoutPanel);
            this.activity.hintView.setText(activity.unlockSuccessText);
            activity.resetFailedAttempts();
            ActivityNavigator.navigate(activity, AppLockActivity.class);
            // finish closes the unlock screen, so pressing back from AppLockActivity does not
            // return to it.
            this.activity.finish();
        } else {
            int num = activity.prefs.getInt(SelfGestureUnlockActivity.KEY_FAILED_ATTEMPTS);
            // A stored -1 means no failures recorded yet.
            if (num == -1) {
                num = 0;
            }
            // Example: a stored 2 becomes 3 and is saved before any view changes.
            num += 1;
            this.activity.prefs.putInt(SelfGestureUnlockActivity.KEY_FAILED_ATTEMPTS, num);
            // The fifth failure disables touch; the lock time saved here is that moment.
            if (num >= 5) {
                activity.gestureLayout.setTouchable(false);
                activity.prefs.putLong(SelfGestureUnlockActivity.KEY_LOCK_TIME, System.currentTimeMillis());
                ViewUtils.show(activity.lockoutPanel);
                ViewUtils.hide(activity.hintView);
                ViewUtils.hide(activity.tryTimesLayout);
                // Touch is turned off and the lock time saved before startCountdown is called.
                activity.startCountdown();
            } else {
                ViewUtils.show(activity.tryTimesLayout);
                ViewUtils.hide(activity.hintView);
                ViewUtils.hide(activity.lockoutPanel);
                // The count rises before display, so the first failure shows 4 (5 - 1) and the
                // fourth shows 1.
                activity.tryTimesView.setText(String.valueOf(5 - num));
            }
            // Runs after both failure branches.
            SelfGestureUnlockActivity.postReset(activity);
        }
    }
}

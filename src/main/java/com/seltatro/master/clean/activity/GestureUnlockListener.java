package com.seltatro.master.clean.activity;

import com.seltatro.gesture.OnGestureResultListener;
import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.ViewUtils;

/**
 * Handles a gesture check. Success opens app lock; failure counts attempts and disables input once
 * five are stored.
 */
final class GestureUnlockListener implements OnGestureResultListener {
    final SelfGestureUnlockActivity activity;

    GestureUnlockListener(SelfGestureUnlockActivity gestureUnlockActivity) {
        this.activity = gestureUnlockActivity;
    }

    @Override
    public final void onGestureResult(boolean result) {
        if (result) {
            ViewUtils.show(activity.hintText);
            ViewUtils.hide(activity.lockContainer);
            ViewUtils.hide(activity.lockedPanel);
            this.activity.hintText.setText(activity.successMessage);
            activity.recordUnlockAttempt();
            ActivityNavigator.navigate(activity, AppLockActivity.class);
            this.activity.finish();
        } else {
            int num = activity.prefs.getInt(SelfGestureUnlockActivity.attemptsKey);
            // A stored -1 means no failures recorded yet.
            if (num == -1) {
                num = 0;
            }
            num += 1;
            this.activity.prefs.putInt(SelfGestureUnlockActivity.attemptsKey, num);
            // The fifth failure disables touch; the lock time saved here is that moment.
            if (num >= 5) {
                activity.gestureLayout.setTouchable(false);
                activity.prefs.putLong(SelfGestureUnlockActivity.lockTimeKey, System.currentTimeMillis());
                ViewUtils.show(activity.lockedPanel);
                ViewUtils.hide(activity.hintText);
                ViewUtils.hide(activity.lockContainer);
                activity.startCountdown();
            } else {
                ViewUtils.show(activity.lockContainer);
                ViewUtils.hide(activity.hintText);
                ViewUtils.hide(activity.lockedPanel);
                // The count rises before display, so the first failure shows 4 (5 - 1) and the
                // fourth shows 1.
                activity.tryTimesText.setText(String.valueOf(5 - num));
            }
            // Runs after both failure branches.
            SelfGestureUnlockActivity.postDelayedRunnable(activity);
        }
    }
}

/*
 * Updates the unlock countdown: what 1 shows arg1 and stores one less under the countdown key, and
 * what 2 shows 0 and resets the lock state.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;

final class SelfGestureUnlockHandler implements Handler.Callback {

    private final SelfGestureUnlockActivity activity;

    SelfGestureUnlockHandler(SelfGestureUnlockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int arg1 = msg.arg1;
                activity.countdownView.setText(String.valueOf(arg1));
                // For example, an arg1 of 5 shows 5 and saves 4, one below the shown value.
                activity.prefs.putInt(AppConfig.LOCK_COUNTDOWN_KEY, arg1 - 1);
                break;
            case 2:
                activity.countdownView.setText("0");
                activity.resetLockState();
                break;
        }
        return false;
    }
}

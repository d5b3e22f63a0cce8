/*
 * Drives the lock screen countdown on the handler's thread: message 1 shows the second held in
 * arg1 and stores one less as the remaining time, and message 2 shows zero and resets the lock
 * state.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.SecurePrefs;

final class LockedHandlerCallback implements Handler.Callback {
    final LockedActivity activity;

    LockedHandlerCallback(LockedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int second = msg.arg1;
                activity.countdownView.setText(String.valueOf(second));
                // With arg1 = 30 the view shows 30 and 29 is saved, the count still left after
                // this tick.
                SecurePrefs.putInt(AppConfig.KEY_REMAIN_SECONDS, second - 1, new String[0]);
                break;
            case 2:
                activity.countdownView.setText("0");
                activity.resetLockState();
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

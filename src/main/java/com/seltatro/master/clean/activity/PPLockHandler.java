/*
 * Applies worker results to the lock screen on its handler's thread. What 1 stores the loaded
 * password and cancels the activity's timer. What 2 passes the typed input to the password check.
 */
package com.seltatro.master.clean.activity;

import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.TimerUtils;

// 消息处理，进行UI操作
final class PPLockHandler implements Handler.Callback {

    final PPLockActivity activity;

    PPLockHandler(PPLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String password = (String) msg.obj;
                activity.correctPassword = password;
                TimerUtils.cancel(activity.timer);
                break;

            case 2:
                // What 2 carries the typed password to check.
                String input = (String) msg.obj;
                PPLockActivity.checkPassword(activity, input);
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

/*
 * Broadcast receiver registered by AppLockService for screen off and user present. It turns those
 * broadcasts into handler messages and, on screen off, marks relockPending.
 */
package com.seltatro.master.clean.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LockScreenReceiver extends BroadcastReceiver {
    final AppLockService service;

    LockScreenReceiver(AppLockService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Screen off pauses the checks (message 9); unlocking the phone resumes them (message 10).
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // relockPending is set directly, before message 9 is queued, not by way of the
            // handler.
            AppLockService.relockPending = true;
            service.handler.sendEmptyMessage(9);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            service.handler.sendEmptyMessage(10);
        }
    }
}

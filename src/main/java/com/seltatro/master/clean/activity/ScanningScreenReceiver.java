/*
 * Turns screen broadcasts into handler messages for the scanning activity: screen off sends what
 * 9, user present sends what 10, and screen on or any other action sends nothing.
 */
package com.seltatro.master.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScanningScreenReceiver extends BroadcastReceiver {

    private final ScanningActivity activity;

    private ScanningScreenReceiver(ScanningActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is never read; it only gives this package-visible constructor a signature
     * apart from the private one.
     */
    ScanningScreenReceiver(ScanningActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            activity.handler.sendEmptyMessage(9);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            activity.handler.sendEmptyMessage(10);
        }
    }
}

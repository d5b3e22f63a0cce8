/*
 * Forwards screen broadcasts to the picture manager's handler: screen off sends empty message 9,
 * user unlock sends 10, and screen on does nothing.
 */
package com.seltatro.master.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenStateReceiver extends BroadcastReceiver {
    final PictureManagerActivity activity;

    private ScreenStateReceiver(PictureManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this constructor only exposes the private one to other classes
     * in the package.
     */
    ScreenStateReceiver(PictureManagerActivity activity, byte b) {
        this(activity);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Actions other than these three match no branch and are dropped.
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            activity.handler.sendEmptyMessage(9);
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // no op
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            activity.handler.sendEmptyMessage(10);
        }
    }
}

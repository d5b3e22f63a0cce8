/*
 * Broadcast receiver for the picture detail screen that waits for the screen to turn off and then
 * cancels the activity's timer through PicManagerDetailActivity.cancelTimer.
 */
package com.seltatro.master.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenOffReceiver extends BroadcastReceiver {
    final PicManagerDetailActivity activity;

    private ScreenOffReceiver(PicManagerDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte only gives this constructor a second signature; it is ignored and the call goes to
     * the private constructor.
     */
    ScreenOffReceiver(PicManagerDetailActivity activity, byte b) {
        this(activity);
    }

    /**
     * Screen off stops the periodic scan, as leaving the screen does.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            PicManagerDetailActivity.cancelTimer(activity);
        }
    }
}

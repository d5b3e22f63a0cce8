/*
 * Turns the booster scan task's messages into screen changes on the handler's thread. The what 1
 * message puts an app icon on the radar view, what 2 clears the radar and opens the detail screen,
 * and what 3 opens the done screen. Returning false lets the Handler's own handleMessage run as
 * well.
 */
package com.seltatro.master.clean.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;

final class PhoneBoosterHandler implements Handler.Callback {
    final PhoneBoosterActivity activity;

    PhoneBoosterHandler(PhoneBoosterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Bitmap bitmap = (Bitmap) msg.obj;
                activity.radarView.setBitmap(bitmap);
                break;

            case 2:
                try {
                    // The radar's bitmap is cleared before leaving, so the view drops the last
                    // icon it drew.
                    activity.radarView.setBitmap(null);
                    Intent intent = new Intent(activity, PBDetailActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    // The transition is set right after finish, so the detail screen slides in
                    // from the bottom while this one slides out the top.
                    activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                } catch (Exception e) {
                    // A failure while switching screens is only printed.
                    e.printStackTrace();
                }
                break;

            case 3:
                // No running app was found: the done screen shows the phone is already boosted.
                Intent done = new Intent(activity, DoneActivity.class);
                done.putExtra(AppConfig.EXTRA_TYPE, AppConfig.TYPE_BOOSTER);
                activity.startActivity(done);
                activity.finish();
                break;
        }
        return false;
    }
}

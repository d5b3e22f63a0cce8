/*
 * On click, logs a picture-manager event, opens the picture manager screen and finishes the scan
 * result screen.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;
import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.EventLogger;

final class PictureManagerOpenListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    PictureManagerOpenListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.with(activity).event(AppConfig.EVENT_PICTURE_MANAGER)
                .send();
        ActivityNavigator.navigate(activity,
                PictureManagerActivity.class);
        // Finishing after navigation removes the result screen from the back stack, so pressing
        // back from the picture manager does not land on it.
        activity.finish();
    }
}

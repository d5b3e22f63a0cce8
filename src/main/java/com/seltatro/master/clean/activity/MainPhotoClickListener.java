/*
 * Click listener for the main screen's photo entry, held by that activity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.StatsEventFactory;

final class MainPhotoClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainPhotoClickListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each click records the event, then starts the cleaner.
     */
    @Override
    public final void onClick(View v) {
        StatsEventFactory.createEvent(activity)
                .track(AppConfig.EVENT_MAIN_PHOTO_CLICK).send();
        // Only a timer starts here; whatever it loads is handled by the cleaner object that
        // MainActivity owns.
        activity.cleaner.startLoadTimer();
    }
}

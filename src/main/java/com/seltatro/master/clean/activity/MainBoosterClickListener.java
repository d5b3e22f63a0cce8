/*
 * Handles taps on the main screen's booster entry. It records a statistics event, then hands
 * MainActivity.openFeature a permission explanation and an open label.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.StatsEventFactory;

final class MainBoosterClickListener implements
        View.OnClickListener {

    private final MainActivity activity;

    MainBoosterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Logs the event, then opens a dialog whose confirm button uses the "open" label and
        // targets PhoneBoosterActivity.
        StatsEventFactory.createEvent(activity).log(AppConfig.EVENT_MAIN_BOOSTER_CLICK).commit();

        // Both strings are read from resources at click time, so they follow the current locale.
        Resources resources = activity.getResources();
        String boostPermissionText = resources.getString(R.string.phone_boost_permission);
        String open = resources.getString(R.string.open);

        MainActivity.openFeature(activity,PhoneBoosterActivity.class, boostPermissionText, open);


    }
}

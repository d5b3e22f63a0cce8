/*
 * Starts the battery saver from the completed screen through CompletedActivity.openFeature, after
 * sending EVENT_COMPLETED_BATTERY_CLICK.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.view.View;

import com.seltatro.master.clean.AppConfig;
import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.R;

final class CompletedBatterySaverClickListener implements View.OnClickListener {
    final CompletedActivity activity;

    CompletedBatterySaverClickListener(CompletedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Logs the click, then passes the battery saver key, both screen classes and the localized
        // permission prompt texts to the activity.
        EventLogger.get(activity).event(AppConfig.EVENT_COMPLETED_BATTERY_CLICK).send();
        // Both strings are read on each click from the activity's resources, while
        // CommonFunBatteryClickListener reuses activity.openText.
        Resources resources = activity.getResources();
        String permissionText = resources.getString(R.string.battery_saving_permission);
        String openText = resources.getString(R.string.open);
        // The completed screen is not finished here, unlike in the app lock and photo listeners.
        CompletedActivity.openFeature(activity, AppConfig.KEY_BATTERY_SAVER, BatterySaverActivity.class, DoneActivity.class,
                permissionText, openText);
    }
}

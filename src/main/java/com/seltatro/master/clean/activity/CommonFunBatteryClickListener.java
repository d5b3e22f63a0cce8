/*
 * Starts the battery saver flow from the common functions screen. It sets pendingAction, logs
 * BATTERY_EVENT, and has openFunction open BatterySaverActivity, with DoneActivity as the next
 * screen and the battery permission text as the explanation.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.EventLogger;
import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;

final class CommonFunBatteryClickListener implements View.OnClickListener {
    final CommonFunActivity activity;

    CommonFunBatteryClickListener(CommonFunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Recorded before launching so the activity knows later that the battery feature, code 3,
        // was requested.
        activity.pendingAction = 3;
        EventLogger.with(activity).event(IntentKeys.BATTERY_EVENT).track();
        // The text is read from activity.resources on every click.
        String description = activity.resources.getString(R.string.battery_saving_permission);
        // Same launch as phone boost, but with the ENTRY key, battery saver screen and battery
        // permission text.
        CommonFunActivity.openFunction(activity, IntentKeys.ENTRY,
                BatterySaverActivity.class, DoneActivity.class, description, activity.openText);
    }
}

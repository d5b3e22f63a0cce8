/*
 * Battery saver entry on the result screen of ScanningResultNew2Activity. The click logs
 * RESULT_BATTERY_CLICK_EVENT through EventLogger and reads two strings from resources. It passes
 * them to openFeature with IntentKeys.ENTRY, BatterySaverActivity as the target and DoneActivity
 * as the screen that follows.
 */
package com.seltatro.master.clean.activity;

import android.content.res.Resources;
import android.view.View;

import com.seltatro.master.clean.IntentKeys;
import com.seltatro.master.clean.R;
import com.seltatro.master.clean.EventLogger;

/**
 * Click handler that records the battery saver event, then starts the battery saver feature from
 * the scan result screen.
 */
final class ScanningResultNew2BatterySaverClickListener implements View.OnClickListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2BatterySaverClickListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Logging comes first, so the event is recorded even if openFeature later throws.
        EventLogger.with(activity).event(IntentKeys.RESULT_BATTERY_CLICK_EVENT).track();
        Resources resources = activity.getResources();
        String description = resources.getString(R.string.battery_saving_permission);
        String openText = resources.getString(R.string.open);
        // The permission text and the open label come from the activity's resources and go to
        // openFeature with the target and done screens.
        ScanningResultNew2Activity.openFeature(activity, IntentKeys.ENTRY,
                BatterySaverActivity.class, DoneActivity.class, description, openText);
    }
}

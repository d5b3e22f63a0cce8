/*
 * Starts hibernating the checked apps. The save button is disabled and given disabledBackground,
 * the result view gives way to the hibernate layout, and killNextApp receives the checkedApps
 * list.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.CollectionUtils;
import com.seltatro.master.clean.ViewUtils;

final class BatterySaverSaveClickListener implements View.OnClickListener {
    final BatterySaverActivity activity;

    BatterySaverSaveClickListener(BatterySaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // A click with no checked apps does nothing. Disabling the button first keeps a second tap
        // from hibernating the same apps again.
        if (!CollectionUtils.isEmpty(activity.checkedApps)) {
            activity.saveButton.setClickable(false);
            activity.saveButton.setBackgroundDrawable(activity.disabledBackground);
            ViewUtils.hide(activity.resultContainer);
            ViewUtils.show(activity.hibernateLayout);
            // killNextApp receives the activity's own checkedApps reference; no copy is made here.
            BatterySaverActivity.killNextApp(activity, activity.checkedApps);
        }
    }
}

/*
 * Mirrors check-box changes on the battery saver list into two places: the activity's checkedApps
 * list and the AppRecord's own checked flag. It then refreshes savedAmount and the save button,
 * reaching the activity through the BatterySaverMessageHandler it was built with.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.OnItemCheckListener;

import java.util.ArrayList;

final class BatterySaverSelectionListener implements OnItemCheckListener {
    final BatterySaverMessageHandler handler;

    BatterySaverSelectionListener(BatterySaverMessageHandler handler) {
        this.handler = handler;
    }

    @Override // com.seltatro.master.clean.OnItemCheckListener
    public final void onItemChecked(boolean checked, Object item) {
        // Null and non-AppRecord items are ignored.
        if (item != null && (item instanceof AppRecord)) {
            // The list is created on the first valid check event.
            if (this.handler.activity.checkedApps == null) {
                this.handler.activity.checkedApps = new ArrayList<>();
            }
            AppRecord appInfo = (AppRecord) item;
            // The record's flag is set even when the list already agrees, so the row and the list
            // stay in step.
            appInfo.setChecked(checked);
            if (checked) {
                // The contains checks keep each app in the list at most once, so savedAmount
                // counts distinct checked apps.
                if (!this.handler.activity.checkedApps.contains(appInfo)) {
                    this.handler.activity.checkedApps.add(appInfo);
                }
            } else if (this.handler.activity.checkedApps.contains(appInfo)) {
                this.handler.activity.checkedApps.remove(appInfo);
            }
            // Example: checking A, B and then A again gives 2; unchecking B then gives 1.
            this.handler.activity.savedAmount = this.handler.activity.checkedApps.size();
            // The save button is refreshed on every valid event, even when nothing changed.
            BatterySaverActivity.updateSaveButton(this.handler.activity, this.handler.activity.checkedApps);
        }
    }
}

package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.OnItemCheckListener;

import java.util.ArrayList;

final class BatterySaverListener implements OnItemCheckListener {
    final BatterySaverMessageHandler task;

    BatterySaverListener(BatterySaverMessageHandler task) {
        this.task = task;
    }

    @Override // com.seltatro.master.clean.OnItemCheckListener
    public final void onItemChecked(boolean z, Object obj) {
        // Null and non-AppRecord items are ignored.
        if (obj != null && (obj instanceof AppRecord)) {
            // The list is created on the first valid check event.
            if (this.task.activity.scanResults == null) {
                this.task.activity.scanResults = new ArrayList<>();
            }
            AppRecord appInfo = (AppRecord) obj;
            appInfo.setChecked(z);
            if (z) {
                // The contains checks keep each app in the list at most once, so savedAmount
                // counts distinct checked apps.
                if (!this.task.activity.scanResults.contains(appInfo)) {
                    this.task.activity.scanResults.add(appInfo);
                }
            } else if (this.task.activity.scanResults.contains(appInfo)) {
                this.task.activity.scanResults.remove(appInfo);
            }
            this.task.activity.savedAmount = this.task.activity.scanResults.size();
            BatterySaverActivity.updateSaveButton(this.task.activity, this.task.activity.scanResults);
        }
    }
}

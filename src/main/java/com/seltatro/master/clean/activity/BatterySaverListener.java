package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppInfo2;
import com.seltatro.master.clean.OnItemCheckListener;

import java.util.ArrayList;

final class BatterySaverListener implements OnItemCheckListener {
    final BatterySaverTask task;

    BatterySaverListener(BatterySaverTask task) {
        this.task = task;
    }

    @Override // com.seltatro.master.clean.OnItemCheckListener
    public final void onItemChecked(boolean z, Object obj) {
        // Null and non-AppInfo2 items are ignored.
        if (obj != null && (obj instanceof AppInfo2)) {
            // The list is created on the first valid check event.
            if (this.task.activity.selectedApps == null) {
                this.task.activity.selectedApps = new ArrayList<>();
            }
            AppInfo2 appInfo = (AppInfo2) obj;
            appInfo.setChecked(z);
            if (z) {
                // The contains checks keep each app in the list at most once, so savedAmount
                // counts distinct checked apps.
                if (!this.task.activity.selectedApps.contains(appInfo)) {
                    this.task.activity.selectedApps.add(appInfo);
                }
            } else if (this.task.activity.selectedApps.contains(appInfo)) {
                this.task.activity.selectedApps.remove(appInfo);
            }
            this.task.activity.savedAmount = this.task.activity.selectedApps.size();
            BatterySaverActivity.updateSelection(this.task.activity, this.task.activity.selectedApps);
        }
    }
}

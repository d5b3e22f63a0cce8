/*
 * Connects check events from the notification settings list to the whitelist. Each AppInfo is
 * passed to NotificationSettingActivity.toggleWhitelist together with its new checked state.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.AppInfo;
import com.seltatro.master.clean.OnItemCheckListener;

/**
 * Forwards check changes to the activity, but only for AppInfo items.
 */
final class NotificationSettingSelectionListener implements OnItemCheckListener {
    final NotificationSettingActivity activity;

    NotificationSettingSelectionListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.seltatro.master.clean.OnItemCheckListener
    public final void onItemChecked(boolean checked, Object item) {
        // Null and any object that is not an AppInfo are ignored.
        if (item != null && (item instanceof AppInfo)) {
            // checked is forwarded unchanged, so the activity decides whether true means adding or
            // removing.
            NotificationSettingActivity.toggleWhitelist(this.activity, checked, (AppInfo) item);
        }
    }
}

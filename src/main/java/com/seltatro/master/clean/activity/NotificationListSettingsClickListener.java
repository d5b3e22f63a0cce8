/*
 * Opens NotificationSettingActivity from the notification list screen through ActivityNavigator,
 * using the list activity as the starting context.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.ActivityNavigator;

final class NotificationListSettingsClickListener implements View.OnClickListener {
    /**
     * Only used as the navigation context.
     */
    final NotificationListActivity activity;

    NotificationListSettingsClickListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    /**
     * Any click opens the notification settings screen; the view is ignored.
     */
    @Override
    public final void onClick(View v) {
        ActivityNavigator.navigate(activity, NotificationSettingActivity.class);
    }
}

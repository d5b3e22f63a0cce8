/*
 * Handles taps on the notification cleaner switch. Enabling goes through at once, while disabling
 * puts the switch back on and shows the close dialog instead.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class NotificationSettingSwitchClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    NotificationSettingSwitchClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The switch has already toggled when the click arrives. Turning it off keeps it on
        // until the dialog confirms; turning it on enables the cleaner at once.
        boolean checked = activity.switchView.isChecked();

        try {
            if (!checked) {
                activity.switchView.setChecked(true);
                NotificationSettingActivity.showCloseDialog(activity);
            } else {
                NotificationSettingActivity.enableCleaner(activity);
            }
        } catch (Exception e) {
            // An exception from either path is only logged, and the switch keeps whatever state it
            // had reached at that moment.
            e.printStackTrace();
        }
    }
}

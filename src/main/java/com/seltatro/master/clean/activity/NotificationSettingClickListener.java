package com.seltatro.master.clean.activity;

import android.view.View;

final class NotificationSettingClickListener implements View.OnClickListener {
    final NotificationSettingActivity activity;

    NotificationSettingClickListener(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The state read before any change decides the action: unchecked turns the switch on,
        // checked calls closeCleaner.
        boolean checked = activity.switchView.isChecked();

        try {
            if (!checked) {
                activity.switchView.setChecked(true);
                activity.showOpenedState();
            } else {
                activity.closeCleaner();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.seltatro.master.clean.activity;

import android.view.View;

import com.seltatro.master.clean.DialogHelper;

// 知道啦监听
final class NotificationSettingClickListener2 implements View.OnClickListener {
    final NotificationSettingActivity activity;

    NotificationSettingClickListener2(NotificationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // "Got it" only closes the dialog.
        DialogHelper.dismissDialog(activity.dialog);
    }

}

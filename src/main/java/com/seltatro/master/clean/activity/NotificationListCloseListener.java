/*
 * Closes the notification list screen when its back control is clicked, by finishing the activity.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

// 返回按钮的单击处理
final class NotificationListCloseListener implements View.OnClickListener {
    final NotificationListActivity activity;

    NotificationListCloseListener(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}

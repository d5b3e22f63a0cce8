/*
 * Adapts the generic item-removal callback to the notification list. A removed NotificationItem is
 * passed on to NotificationListActivity.deleteNotification.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.ItemRemoveCallback;
import com.seltatro.master.clean.NotificationItem;

final class NotificationItemRemoveCallback implements ItemRemoveCallback {
    final NotificationListActivity activity;

    NotificationItemRemoveCallback(NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemove(Object data) {
        // Anything other than a NotificationItem, including null, is ignored and nothing is
        // removed.
        if (data != null && data instanceof NotificationItem) {
            NotificationItem item = (NotificationItem) data;
            // The static helper receives the activity explicitly, since this callback holds no
            // other state.
            NotificationListActivity.deleteNotification(activity, item);
        }
    }
}

/*
 * Handles a remove request from the whitelist list. Non-AppInfo data is ignored, the package is
 * removed through the presenter, and on success the same item leaves the shared list and the list
 * is redrawn.
 */
package com.seltatro.master.clean.activity;

import android.widget.Toast;

import com.seltatro.master.clean.AppInfo;
import com.seltatro.master.clean.ItemRemoveCallback;

import java.util.List;

/**
 * Removes an app from the whitelist view once the presenter allows it; otherwise a long toast
 * reports the failure.
 */
final class OptiWhitelistRemoveCallback implements ItemRemoveCallback {
    final OptiWhitelistActivity activity;
    /**
     * The list is shared with the activity and changed here in place, so the activity sees the
     * removal.
     */
    final List list;

    OptiWhitelistRemoveCallback(OptiWhitelistActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public final void onRemove(Object data) {
        if (data == null || !(data instanceof AppInfo)) return;
        AppInfo item = (AppInfo) data;
        String packageName = item.getPackageName();
        if (activity.presenter.removeFromWhitelist(packageName)) {
            // If the list is null or no longer holds the item, the view stays as it is, even
            // though the presenter removal has already happened.
            if (list != null && list.contains(item)) {
                // The list is refreshed only when the item was really removed and an adapter
                // exists.
                if (list.remove(item) && activity.adapter != null) {
                    activity.refreshList(list);
                }
            }
        } else {
            Toast.makeText(activity, activity.removeFailedText, Toast.LENGTH_LONG).show();
        }
    }
}

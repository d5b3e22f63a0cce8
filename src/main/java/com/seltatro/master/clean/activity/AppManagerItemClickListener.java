/*
 * Handles a tap on a row of the app list by taking the app record at that row's position in the
 * activity's apps list and asking the activity to show its uninstall dialog.
 */
package com.seltatro.master.clean.activity;

import android.view.View;
import android.widget.AdapterView;

import com.seltatro.master.clean.AppRecord;
import com.seltatro.master.clean.CollectionUtils;

final class AppManagerItemClickListener implements AdapterView.OnItemClickListener {
    final AppManagerActivity activity;

    AppManagerItemClickListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // An empty list, or a position at or past its size, is ignored rather than indexed.
        if (!CollectionUtils.isEmpty(activity.apps)
                && position < activity.apps.size()) {
            AppRecord ai = activity.apps.get(position);
            AppManagerActivity.showUninstallDialog(activity, ai);
        }
    }
}

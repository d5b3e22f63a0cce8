/*
 * Clean button of ScanningResultNewActivity. It reverses the gradient, collapses every group of
 * the expandable list, and starts the cleanup through startCleanupThread. No flag guards this
 * path, so every tap reaches startCleanupThread.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultNewCleanupClickListener implements View.OnClickListener {
    final ScanningResultNewActivity activity;

    ScanningResultNewCleanupClickListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The gradient is reversed even when there is no adapter.
        activity.reverseGradient();
        if (activity.adapter != null) {
            int groupCount = activity.adapter.getGroupCount();
            // Collapses every group. With no adapter, or zero groups, nothing is collapsed.
            if (groupCount > 0) {
                for (int i = 0; i < groupCount; i++) {
                    activity.listView.collapseGroup(i);
                }
            }
        }

        // Always called, whether or not any group was collapsed.
        ScanningResultNewActivity.startCleanupThread(activity);
    }
}

/*
 * Clean button of ScanningResultActivity. It runs the reverse animation, closes every group of the
 * expandable list, and then hands off to startCleanup.
 */
package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultCleanupClickListener implements View.OnClickListener {
    final ScanningResultActivity activity;

    ScanningResultCleanupClickListener(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The colours run back before groups collapse. With no adapter or zero groups the loop is
        // skipped, but startCleanup still runs.
        activity.reverseAnimation();

        // Collapse all groups
        if (activity.adapter != null) {
            int groupCount = activity.adapter.getGroupCount();
            if (groupCount > 0) {
                for (int i = 0; i < groupCount; i++) {
                    // Collapses positions 0 to groupCount - 1, so with 3 groups it closes 0, 1 and
                    // 2.
                    activity.listView.collapseGroup(i);
                }
            }
        }

        ScanningResultActivity.startCleanup(activity);
    }
}

package com.seltatro.master.clean.activity;

import android.view.View;

final class ScanningResultCollapseListener implements View.OnClickListener {
    final ScanningResultActivity activity;

    ScanningResultCollapseListener(ScanningResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Selection is reset before groups collapse. With no adapter or zero groups the loop is
        // skipped, but access$4000 still runs.
        activity.resetSelection();

        // Collapse all groups
        if (activity.adapter != null) {
            int groupCount = activity.adapter.getGroupCount();
            if (groupCount > 0) {
                for (int i = 0; i < groupCount; i++) {
                    activity.expandableList.collapseGroup(i);
                }
            }
        }

        ScanningResultActivity.access$4000(activity);
    }
}

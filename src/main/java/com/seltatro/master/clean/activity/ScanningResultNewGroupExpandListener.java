/*
 * Expand listener for the result list that keeps a single group open. It reads the group count
 * from the activity's adapter and collapses groups through the activity's listView.
 */
package com.seltatro.master.clean.activity;

import android.widget.ExpandableListView;

final class ScanningResultNewGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ScanningResultNewActivity activity;

    ScanningResultNewGroupExpandListener(ScanningResultNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps at most one group open: expanding a group collapses every other one. Nothing happens
     * while the adapter is null.
     */
    @Override // android.widget.ExpandableListView.OnGroupExpandListener
    public final void onGroupExpand(int groupPosition) {
        if (this.activity.adapter != null) {
            int groupCount = this.activity.adapter.getGroupCount();
            // Every other index is collapsed without checking its state, since collapsing a closed
            // group has no effect; for 4 groups and position 2, indices 0, 1 and 3 are collapsed.
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    this.activity.listView.collapseGroup(i);
                }
            }
        }
    }
}

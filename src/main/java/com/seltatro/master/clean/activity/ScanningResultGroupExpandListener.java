/*
 * Expand listener for the list of ScanningResultActivity. When one group opens it closes all the
 * others, so the list shows one group's items at a time.
 */
package com.seltatro.master.clean.activity;

import android.widget.ExpandableListView;

final class ScanningResultGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ScanningResultActivity activity;

    ScanningResultGroupExpandListener(ScanningResultActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps at most one group expanded by collapsing every other group.
     */
    @Override
    public final void onGroupExpand(int groupPosition) {
        // With no adapter yet, this does nothing.
        if (activity.adapter != null) {
            int size = activity.adapter.getGroupCount();
            for (int i = 0; i < size; i++) {
                // Skipping groupPosition keeps the group that just opened; with 4 groups and
                // position 2 it collapses 0, 1 and 3.
                if (i != groupPosition) {
                    activity.listView.collapseGroup(i);
                }
            }
        }
    }
}

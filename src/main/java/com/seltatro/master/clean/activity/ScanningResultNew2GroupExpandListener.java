/*
 * Expand listener for the resultListView of ScanningResultNew2Activity. It reads the group count
 * from resultAdapter on every expand, so groups added or removed later are still covered.
 */
package com.seltatro.master.clean.activity;

import android.widget.ExpandableListView;

/**
 * Keeps at most one group open: expanding any group collapses every other one.
 */
final class ScanningResultNew2GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final ScanningResultNew2Activity activity;

    ScanningResultNew2GroupExpandListener(ScanningResultNew2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        // Without an adapter there are no groups to collapse yet.
        if (activity.resultAdapter != null) {
            int groupCount = activity.resultAdapter.getGroupCount();
            for (int index = 0; index < groupCount; index++) {
                // The group that just opened is skipped; with 5 groups and position 0 it collapses
                // 1 to 4.
                if (index != groupPosition) {
                    activity.resultListView.collapseGroup(index);
                }
            }
        }
    }
}

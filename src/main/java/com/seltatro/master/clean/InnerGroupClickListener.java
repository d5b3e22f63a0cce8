/*
 * Created with the adapter and an outer group position. Each click stores the clicked nested list
 * in the adapter's childViews, under the outer group item's name, and replaces any earlier entry
 * for that name.
 */
package com.seltatro.master.clean;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group clicks of the list nested in a result group: the click is not consumed, so the directory
 * opens or closes, and the adapter keeps the clicked list as the one whose open directories count.
 */
final class InnerGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final CleanExpandableAdapter adapter;
    final int groupPosition;

    InnerGroupClickListener(CleanExpandableAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {
        // The clicked list is the one on screen: the next list built for this group opens the
        // same directories.
        adapter.childViews.put(adapter.getGroupItem(groupPosition).getName(), parent);
        // Returning true would consume the click, and the list would not open or close the
        // directory.
        return false;
    }
}

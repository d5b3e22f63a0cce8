package com.seltatro.master.clean;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Group clicks of the list nested in a result group: the click is not consumed, so the directory
 * opens or closes and the nested list grows to its full height.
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
        return false;
    }
}

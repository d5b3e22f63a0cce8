/*
 * Selection callback for PictureListActivity that copies a checkbox change onto CleanItem data and
 * forwards named items to updateSelection.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.StringUtils;

final class PictureListSelectionListener implements SelectionListener {
    final PictureListActivity activity;

    PictureListSelectionListener(PictureListActivity activity) {
        this.activity = activity;
    }

    /**
     * Any CleanItem gets its selected flag updated, but the activity is told only when the name is
     * non-empty. Other data is ignored.
     */
    @Override
    public final void onSelectionChanged(boolean isChecked, Object data) {
        // instanceof is already false for null, so the null test adds no separate case.
        if (data != null && data instanceof CleanItem) {
            CleanItem item = (CleanItem)data;
            // The flag is set before updateSelection runs, so the activity sees the new state. An
            // item with an empty name stays marked but is never forwarded.
            item.setSelected(isChecked);
            if (!StringUtils.isEmpty(item.getName())) {
                activity.updateSelection(isChecked, item);
            }
        }
    }
}

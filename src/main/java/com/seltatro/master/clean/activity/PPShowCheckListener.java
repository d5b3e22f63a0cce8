/*
 * Records a check change on the CleanItem itself, then passes it to the activity's updateSelection
 * only when the item has a non-empty name; other data types are ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.SelectionListener;
import com.seltatro.master.clean.StringUtils;

final class PPShowCheckListener implements SelectionListener {
    final PPShowActivity activity;

    PPShowCheckListener(PPShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean isChecked, Object data) {
        if (data != null && data instanceof CleanItem) {
            CleanItem item = (CleanItem)data;
            // The flag is stored before the name check, so nameless items still keep their checked
            // state.
            item.setSelected(isChecked);
            if (!StringUtils.isEmpty(item.getName())) {
                activity.updateSelection(isChecked, item);
            }
        }
    }
}

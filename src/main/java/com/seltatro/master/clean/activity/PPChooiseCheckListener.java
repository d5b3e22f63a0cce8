/*
 * Keeps the activity's list of selected paths in step with check changes, keyed by each
 * CleanItem's name, and refreshes the confirm button after every change; data that is not a
 * CleanItem is ignored.
 */
package com.seltatro.master.clean.activity;

import com.seltatro.master.clean.CleanItem;
import com.seltatro.master.clean.SelectionListener;

final class PPChooiseCheckListener implements SelectionListener {
    final PPChooiseActivity activity;

    PPChooiseCheckListener(PPChooiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectionChanged(boolean isChecked, Object data) {
        if (data != null && data instanceof CleanItem) {
            CleanItem item = (CleanItem)data;
            String path = item.getName();
            if (isChecked) {
                // The contains check keeps each name at most once even if the same item is checked
                // twice.
                if (!this.activity.selectedPaths.contains(path)) {
                    this.activity.selectedPaths.add(path);
                }
            } else if (this.activity.selectedPaths.contains(path)) {
                this.activity.selectedPaths.remove(path);
            }
            this.activity.updateConfirmButton();
        }
    }
}

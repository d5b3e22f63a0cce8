/*
 * Handles a click on a result group's check box in CleanExpandableAdapter. The holder, name, size
 * and group are all fixed when the listener is built, so each listener belongs to the row binding
 * it was made for.
 */
package com.seltatro.master.clean;

import android.view.View;

final class ResultGroupCheckClickListener implements View.OnClickListener {
    final CleanExpandableAdapter owner;

    ResultGroupCheckClickListener(CleanExpandableAdapter cleanExpandableAdapter, GroupHolder groupHolder, String groupName, long groupSize, ScanResultGroup resultGroup) {
        this.owner = cleanExpandableAdapter;
        this.holder = groupHolder;
        this.groupName = groupName;
        this.groupSize = groupSize;
        this.group = resultGroup;
    }

    final GroupHolder holder;
    final String groupName;
    /**
     * Captured at bind time: if the group's size changes later, the delta sent still uses this
     * value.
     */
    final long groupSize;
    final ScanResultGroup group;

    @Override
    public final void onClick(View v) {
        // The checkbox has already toggled when onClick runs, so this is the new state.
        boolean checked = this.holder.checkBox.isChecked();
        if (this.owner.childListener != null) {
            // Sends +size on check and -size on uncheck, so the listener can keep a running total.
            this.owner.childListener.onSizeAdded(checked ? this.groupSize : -this.groupSize);
        }
        // The flag is set first, so applyGroupSelection receives the group already in its new
        // state.
        this.group.setChecked(checked);
        CleanExpandableAdapter.applyGroupSelection(this.owner, this.group);
    }
}

package com.seltatro.master.clean;

import android.view.View;

final class ResultGroupCheckClickListener implements View.OnClickListener {
    final CleanExpandableAdapter owner;

    ResultGroupCheckClickListener(CleanExpandableAdapter cleanExpandableAdapter, GroupHolder childViewHolder, String str, long j, ScanResultGroup resultGroup) {
        this.owner = cleanExpandableAdapter;
        this.holder = childViewHolder;
        this.filePath = str;
        this.fileSize = j;
        this.item = resultGroup;
    }

    final GroupHolder holder;
    final String filePath;
    final long fileSize;
    final ScanResultGroup item;

    @Override
    public final void onClick(View v) {
        // The checkbox has already toggled when onClick runs, so this is the new state.
        boolean checked = this.holder.checkBox.isChecked();
        if (this.owner.childListener != null) {
            // Sends +size on check and -size on uncheck, so the listener can keep a running total.
            this.owner.childListener.onSizeAdded(checked ? this.fileSize : -this.fileSize);
        }
        this.item.setChecked(checked);
        CleanExpandableAdapter.applyGroupSelection(this.owner, this.item);
    }
}

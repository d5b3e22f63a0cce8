package com.seltatro.master.clean;

import android.view.View;

final class CheckClickListener2 implements View.OnClickListener {
    final CleanExpandableAdapter owner;

    CheckClickListener2(CleanExpandableAdapter cleanExpandableAdapter, ChildViewHolder childViewHolder, String str, long j, ResultGroup resultGroup) {
        this.owner = cleanExpandableAdapter;
        this.holder = childViewHolder;
        this.filePath = str;
        this.fileSize = j;
        this.item = resultGroup;
    }

    final ChildViewHolder holder;
    final String filePath;
    final long fileSize;
    final ResultGroup item;

    @Override
    public final void onClick(View v) {
        // The checkbox has already toggled when onClick runs, so this is the new state.
        boolean checked = this.holder.checkBox.isChecked();
        if (this.owner.childListener != null) {
            // Sends +size on check and -size on uncheck, so the listener can keep a running total.
            this.owner.childListener.onChildSizeChanged(checked ? this.fileSize : -this.fileSize);
        }
        this.item.setChecked(checked);
        CleanExpandableAdapter.updateChecked(this.owner, this.item);
    }
}

/*
 * Built once per directory row with the adapter, the row's holder, the directory's name and its
 * total size. A click reports the size change first, then records the state, then propagates it.
 */
package com.seltatro.master.clean;

import android.view.View;

/**
 * Handles a directory checkbox click. It reports the size change, records the new state and
 * passes it on to the directory's files.
 */
final class GroupClickListener implements View.OnClickListener {
    final GarbageExpandableAdapter adapter;
    final GroupViewHolder holder;
    final String name;
    final long size;
    final CacheDirectory group;

    GroupClickListener(GarbageExpandableAdapter adapter, GroupViewHolder holder, String name, long size, CacheDirectory group) {
        this.adapter = adapter;
        this.holder = holder;
        this.name = name;
        this.size = size;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        // The checkbox has already toggled when onClick runs, so this is the new state.
        boolean isChecked = holder.checkBox.isChecked();
        if (adapter.listener != null) {
            // Checking adds the size and unchecking subtracts it: with a size of 4096, a check
            // sends 4096 and an uncheck sends -4096, so a running total stays right.
            adapter.listener.onSizeAdded(isChecked ? size : -size);
        }
        // The flag is set before applyGroupSelection so that the adapter reads the new state.
        group.setChecked(isChecked);
        GarbageExpandableAdapter.applyGroupSelection(adapter, group);
    }
}
